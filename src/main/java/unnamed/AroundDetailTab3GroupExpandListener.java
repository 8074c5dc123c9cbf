/*
 * When a group of the fragment's expandable menu list expands, marks the matching adapter item
 * open, refreshes the adapter and passes the menu list view to
 * CommonUtil.setListViewHeightBasedOnChildren.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab3Fragment;
import com.rcm.android.util.CommonUtil;

public class AroundDetailTab3GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final AroundDetailTab3Fragment fragment;
	public AroundDetailTab3GroupExpandListener(AroundDetailTab3Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// This mirrors the collapse listener, so mIsOpen follows the list's open groups. For
		// example, expanding group 2 sets only item 2 to true.
		for(int i=0; i<fragment.adapter.mItems.size(); i++){
			if(i == groupPosition){
				fragment.adapter.mItems.get(i).mIsOpen = true;
			}
		}
		fragment.adapter.notifyDataSetChanged();
		CommonUtil.setListViewHeightBasedOnChildren(fragment.menuListView);
	}
}
