package unnamed;

import android.view.Window;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;

/**
 * Shows the card company popup for an accepted click.
 */
class BenefitCalendarCardCompanyPopupTask implements Runnable {
    final CardCompanyClickDebouncer owner;
    
    BenefitCalendarCardCompanyPopupTask(CardCompanyClickDebouncer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.clickAccepted) {
            // The header stays disabled while the popup is open, and the dismiss listener
            // re-enables it.
            MocaBenefitCalendarFragment.getCalendarHeader(owner.fragment).setEnabled(false);
            MocaBenefitCalendarPopupCardCompany popup = new MocaBenefitCalendarPopupCardCompany(owner.fragment.getActivity(), MocaBenefitCalendarFragment.getFilterMode(owner.fragment), MocaBenefitCalendarFragment.getAllCompanyList(owner.fragment), MocaBenefitCalendarFragment.getMyCompanyList(owner.fragment), MocaBenefitCalendarFragment.getSelectedCompany(owner.fragment), false);
            // Window.FEATURE_NO_TITLE has to be requested before show().
            popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popup.setOnDismissListener(new BenefitCalendarCardCompanyDismissListener(this));
            popup.show();
        }
    }
}
