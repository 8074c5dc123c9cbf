/*
 * On each group collapse, resizes the card company list to fit its children, then measures the
 * list's total height and passes that height to updateEventNotiLayout.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.CommonUtil;

public class ListHeightCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final MocaBenefitCalendarFragment owner;

	public ListHeightCollapseListener(MocaBenefitCalendarFragment benefitCalendarFragment) {
		this.owner = benefitCalendarFragment;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		CommonUtil.setListViewHeightBasedOnChildren(MocaBenefitCalendarFragment.getCardCompanyList(this.owner));
		// The measurement runs after the resize above, so the height passed on reflects the
		// resized list.
		int height = CommonUtil.getTotalExpandableListViewHeight("onGroupCollapse", MocaBenefitCalendarFragment.getCardCompanyList(this.owner));
		MocaBenefitCalendarFragment.updateEventNotiLayout(this.owner, height);
	}
}
