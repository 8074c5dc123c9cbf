package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarCardCompanyListExpandableData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

/**
 * Posted work for a child click. It reads clickAccepted when it runs, so a cancel that arrives
 * after posting still stops it.
 */
class ChildClickDelayTask implements Runnable {
    final ChildClickDebouncer owner;
    private final int groupPosition;
    private final int childPosition;

    ChildClickDelayTask(ChildClickDebouncer owner, int groupPosition, int childPosition) {
       this.owner = owner;
       this.groupPosition = groupPosition;
       this.childPosition = childPosition;
    }
    
    @Override
    public void run() {
      if (this.owner.clickAccepted) {
       // The list is re-enabled before the lookup, so it stays usable even when the child is null.
       MocaBenefitCalendarFragment.getCardCompanyList(this.owner.fragment).setEnabled(true);
      BenefitCalendarCardCompanyListExpandableData data = (BenefitCalendarCardCompanyListExpandableData) MocaBenefitCalendarFragment.getCardCompanyResultAdapter(this.owner.fragment).getChild(this.groupPosition, this.childPosition);
        if (data != null) {
        MocaBenefitCalendarFragment.openEventUrl(this.owner.fragment, data.EVENT_LINK_URL);
        }
      }
    }
}
