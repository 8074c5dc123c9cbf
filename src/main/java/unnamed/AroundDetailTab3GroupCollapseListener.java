/*
 * When a group of the fragment's expandable menu list collapses, marks the matching adapter item
 * closed, refreshes the adapter and passes the menu list view to
 * CommonUtil.setListViewHeightBasedOnChildren.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab3Fragment;
import com.rcm.android.util.CommonUtil;

public class AroundDetailTab3GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final AroundDetailTab3Fragment fragment;
	public AroundDetailTab3GroupCollapseListener(AroundDetailTab3Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		// Only the item at groupPosition changes; a position outside the list leaves every item
		// untouched, but the refresh and resize still run.
		for(int i=0; i<fragment.adapter.mItems.size(); i++){
			if(i == groupPosition){
				fragment.adapter.mItems.get(i).mIsOpen = false;
			}
		}
		fragment.adapter.notifyDataSetChanged();
		CommonUtil.setListViewHeightBasedOnChildren(fragment.menuListView);
	}
}
