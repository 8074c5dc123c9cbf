package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.R;

/**
 * Applies the popup's result to the fragment when the popup closes.
 */
class BenefitCalendarCardCompanyDismissListener implements DialogInterface.OnDismissListener {

    final BenefitCalendarCardCompanyPopupTask owner;

    BenefitCalendarCardCompanyDismissListener(BenefitCalendarCardCompanyPopupTask task) {
        this.owner = task;
    }

    @Override
    public void onDismiss(DialogInterface p1) {
        // The header is re-enabled first, so every path unlocks it, including the early return.
        MocaBenefitCalendarFragment.getCalendarHeader(this.owner.owner.fragment).setEnabled(true);

        // This listener is set on a MocaBenefitCalendarPopupCardCompany, which is why the cast
        // matches.
        if (!((MocaBenefitCalendarPopupCardCompany) p1).isSelectCardComp) {
            // If the popup closes without a selection in mode 1 while my cards are loading, the
            // fragment falls back to mode 0 and the last committed company. Otherwise nothing
            // changes.
            if ((MocaBenefitCalendarFragment.getFilterMode(this.owner.owner.fragment) == 1) && MocaBenefitCalendarFragment.isLoadingMyCards(this.owner.owner.fragment)) {
                MocaBenefitCalendarFragment.setFilterMode(this.owner.owner.fragment, 0);
                MocaBenefitCalendarFragment.setSelectedCompany(this.owner.owner.fragment, MocaBenefitCalendarFragment.getPendingCompany(this.owner.owner.fragment));
            } else {
                return;
            }
        } else {
            // A selection takes the popup's mode and company as they are.
            MocaBenefitCalendarFragment.setFilterMode(this.owner.owner.fragment, ((MocaBenefitCalendarPopupCardCompany) p1).mType);
            MocaBenefitCalendarFragment.setSelectedCompany(this.owner.owner.fragment, ((MocaBenefitCalendarPopupCardCompany) p1).mSelectCardCompany);
        }

        MocaBenefitCalendarFragment.getYearText(this.owner.owner.fragment).setText(MocaBenefitCalendarFragment.getFilterMode(this.owner.owner.fragment) == 0 ? R.string.benefit_calendar_all_card_benefits : R.string.benefit_calendar_my_card_benefits);
        MocaBenefitCalendarFragment.getHintText(this.owner.owner.fragment).setVisibility(View.VISIBLE);
        // A null company is shown as ALL.
        MocaBenefitCalendarFragment.getTitleText(this.owner.owner.fragment).setText(MocaBenefitCalendarFragment.getSelectedCompany(this.owner.owner.fragment) == null ? "ALL" : MocaBenefitCalendarFragment.getSelectedCompany(this.owner.owner.fragment).mName);

        // In mode 1 while my cards are loading, the user is asked to register a card and no data
        // is loaded.
        if ((MocaBenefitCalendarFragment.getFilterMode(this.owner.owner.fragment) == 1) && MocaBenefitCalendarFragment.isLoadingMyCards(this.owner.owner.fragment)) {
            MocaBenefitCalendarFragment.clearSearchView(this.owner.owner.fragment);
            MocaDialog dialog = new MocaDialog(this.owner.owner.fragment.getActivity());
            dialog.setMessage("\uc2e0\uc6a9\uce74\ub4dc\ub97c \ub4f1\ub85d\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
            dialog.setTitle("\uc54c\ub9bc");
            // The action button opens the card registration screen, and the cancel button only
            // closes the dialog.
            dialog.setActionButton(R.string.dialog_action_confirm, new ShowCardRegisterHandler(this));
            dialog.setCancelButton(R.string.nfc_cancel, null);
            dialog.show();
        } else {
            // This is stored as the fallback that is restored when the popup later closes without
            // a selection.
            MocaBenefitCalendarFragment.setPendingCompany(this.owner.owner.fragment, MocaBenefitCalendarFragment.getSelectedCompany(this.owner.owner.fragment));
            MocaBenefitCalendarFragment.getErrorLayout(this.owner.owner.fragment).setVisibility(View.GONE);

            // Tab 0 reloads benefits. Any other tab resets the shop search views and requests the
            // shop list.
            if (MocaBenefitCalendarFragment.getTabMode(this.owner.owner.fragment) == 0) {
                MocaBenefitCalendarFragment.loadBenefits(this.owner.owner.fragment);
            } else {
                MocaBenefitCalendarFragment.getShopList(this.owner.owner.fragment).setVisibility(View.GONE);
                MocaBenefitCalendarFragment.getShopHeader(this.owner.owner.fragment).setVisibility(View.GONE);
                MocaBenefitCalendarFragment.getResultLayout(this.owner.owner.fragment).setVisibility(View.GONE);
                MocaBenefitCalendarFragment.getEmptyLayout(this.owner.owner.fragment).setVisibility(View.GONE);
                MocaBenefitCalendarFragment.getAutoKeywordList(this.owner.owner.fragment).setVisibility(View.GONE);
                MocaBenefitCalendarFragment.getErrorLayout(this.owner.owner.fragment).setVisibility(View.GONE);
                MocaBenefitCalendarFragment.getSearchInput(this.owner.owner.fragment).setText("");
                MocaBenefitCalendarFragment.getSearchLayout(this.owner.owner.fragment).setVisibility(View.VISIBLE);
                MocaBenefitCalendarFragment.requestShopList(this.owner.owner.fragment);
            }
        }
    }
}
