/*
 * When a group of the card company list expands, the list's height is first recomputed from its
 * children. The total height of that same list is then passed to updateEventNotiLayout.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.CommonUtil;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final MocaBenefitCalendarFragment fragment;

	public GroupExpandListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int paramInt) {
		CommonUtil.setListViewHeightBasedOnChildren(MocaBenefitCalendarFragment.getCardCompanyList(this.fragment));
		// The total is measured after the resize call above, so the resize must stay first.
		MocaBenefitCalendarFragment.updateEventNotiLayout(this.fragment,
				CommonUtil.getTotalExpandableListViewHeight("onGroupExpand",
				MocaBenefitCalendarFragment.getCardCompanyList(this.fragment)));
	}
}
