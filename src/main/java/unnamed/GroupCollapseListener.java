/*
 * Reacts to a group collapsing in the fragment's expandable list. With a non-empty adapter it
 * marks that group closed, refreshes the adapter and resizes benefitListView to fit its children.
 * With an empty adapter it shows an alert chosen by group position: one text for 0, a shared text
 * for 1 and 2, another for 3, and an empty message for any other position.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.CommonUtil;

public class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final AroundDetailTab1Fragment fragment;

	public GroupCollapseListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		if( fragment.listAdapter.mItems.size() != 0) {
			for(int i=0 ; i < fragment.listAdapter.mItems.size() ; i++ ) {
				if( i == groupPosition) {
					int childSize = fragment.listAdapter.mItems.get(i).mItems.size();
					fragment.listAdapter.mItems.get(i).mIsOpen = false;
					break;
				}
			}
			fragment.listAdapter.notifyDataSetChanged();
			CommonUtil.setListViewHeightBasedOnChildren(fragment.benefitListView);
		} else {
			String msg = "";
			if( groupPosition == 0) {
				msg = "등록가능한 카드가 없습니다.";
			} else if( groupPosition == 1 ) {
				msg = "등록 가능한 멤버십이 없습니다.";
			} else if( groupPosition == 2 ) {
				msg = "등록 가능한 멤버십이 없습니다.";
			} else if( groupPosition == 3) {
				msg = "발급 가능한 쿠폰이 없습니다.";
			}
			DialogUtil.alert(fragment.getActivity(), msg);
		}

	}

}
