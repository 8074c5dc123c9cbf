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
      // The list is re-enabled before the check, so it stays usable even when a second click
      // cancelled this one or the child is null.
      MocaBenefitCalendarFragment.getCardCompanyList(this.owner.fragment).setEnabled(true);
      if (this.owner.clickAccepted) {
      BenefitCalendarCardCompanyListExpandableData data = (BenefitCalendarCardCompanyListExpandableData) MocaBenefitCalendarFragment.getCardCompanyResultAdapter(this.owner.fragment).getChild(this.groupPosition, this.childPosition);
        if (data != null) {
        MocaBenefitCalendarFragment.openEventUrl(this.owner.fragment, data.EVENT_LINK_URL);
        }
      }
    }
}
