/*
 * Re-expands a card company list group as soon as that group is collapsed, so a collapse never
 * lasts.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class ExpandOnCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final MocaBenefitCalendarFragment owner;

	public ExpandOnCollapseListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

    // keeps every group expanded
    @Override
    public void onGroupCollapse(int groupPosition) {
        ExpandableListView cardList = MocaBenefitCalendarFragment.getCardCompanyList(this.owner);
        // This runs inside the collapse callback and reopens the same group position.
        cardList.expandGroup(groupPosition);
    }
}
