package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.rcm.android.util.CommonUtil;

/**
 * Only one group stays open at a time: expanding one collapses all others.
 */
public class AroundDetailTab1GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final AroundDetailTab1Fragment fragment;

	public AroundDetailTab1GroupExpandListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for(int i=0 ; i < fragment.listAdapter.mItems.size() ; i++ ) {
        	if( i == groupPosition) {
        		int childSize = fragment.listAdapter.mItems.get(i).mItems.size();
        		// A group with no children is not marked open. Its mIsOpen keeps whatever value it
        		// had before.
        		if( childSize != 0) {
        			fragment.listAdapter.mItems.get(i).mIsOpen = true;
        		}
        	}
        	else {
        		fragment.listAdapter.mItems.get(i).mIsOpen = false;
        		fragment.benefitListView.collapseGroup( i );
        	}
        }
		fragment.listAdapter.notifyDataSetChanged();
		CommonUtil.setListViewHeightBasedOnChildren(fragment.benefitListView);
	}

}
