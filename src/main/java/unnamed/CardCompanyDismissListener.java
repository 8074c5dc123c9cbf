/*
 * Runs when the card-company popup closes and applies its outcome to the benefit calendar
 * fragment, reached through the task's handler. A confirmed choice copies the popup's type and
 * company into the fragment's filter state before the title and hint are refreshed; a cancelled
 * one only refreshes them. Unless the card registration prompt is shown, it then reloads benefits
 * on tab 0, or resets the search views and requests the shop list on other tabs.
 */
package unnamed;

import android.os.Handler;
import android.content.DialogInterface;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;
import com.kt.android.showtouch.manager.MocaDialog;

class CardCompanyDismissListener implements
					DialogInterface.OnDismissListener {
	    final CardCompanyPopupTask task;

	    CardCompanyDismissListener(CardCompanyPopupTask task) {
	        this.task = task;
	    }

	    @Override
		public void onDismiss(DialogInterface dialog) {
			// The cast relies on this listener being attached to a
			// MocaBenefitCalendarPopupCardCompany, as CardCompanyPopupTask does; any other dialog
			// would throw ClassCastException.
			MocaBenefitCalendarPopupCardCompany dialog_company = (MocaBenefitCalendarPopupCardCompany) dialog;
			if (dialog_company.isSelectCardComp) {
				// true 일 경우 확인 버튼 눌려서 카드사 잘 선택 한 경우
				MocaBenefitCalendarFragment.setFilterMode(this.task.handler.fragment,  dialog_company.mType);
				MocaBenefitCalendarFragment.setSelectedCompany(this.task.handler.fragment,  dialog_company.mSelectCardCompany);
				
				// Filter mode 0 shows the all-companies label and any other mode the my-card
				// label.
				MocaBenefitCalendarFragment.getYearText(this.task.handler.fragment).setText(MocaBenefitCalendarFragment.getFilterMode(this.task.handler.fragment) == 0 ? R.string.calendar_all_cardcompany : R.string.calendar_mycard_cardcompany);
				MocaBenefitCalendarFragment.getHintText(this.task.handler.fragment).setVisibility(View.VISIBLE);
				// A null selected company means no company filter, and the title then reads ALL.
				MocaBenefitCalendarFragment.getTitleText(this.task.handler.fragment).setText(MocaBenefitCalendarFragment.getSelectedCompany(this.task.handler.fragment) == null ? "ALL" : MocaBenefitCalendarFragment.getSelectedCompany(this.task.handler.fragment).mName);
				
				// In filter mode 1 while isLoadingMyCards is true, the search view is cleared and
				// a confirm dialog is shown; the return skips the reload below, so nothing is
				// loaded from here.
				if (MocaBenefitCalendarFragment.getFilterMode(this.task.handler.fragment) == 1 && MocaBenefitCalendarFragment.isLoadingMyCards(this.task.handler.fragment)) {
					MocaBenefitCalendarFragment.clearSearchView(this.task.handler.fragment);
					
					MocaDialog updateDialog = new MocaDialog(this.task.handler.fragment.getActivity());
					updateDialog.setMessage("신용카드를 등록하시겠습니까?");
					updateDialog.setTitle("알림");
					// The OK button runs through a Handler whose callback is
					// CardRegisterClickListener; cancel has no action.
					updateDialog.setActionButton(R.string.post_ok, new Handler(new CardRegisterClickListener(this.task.handler.fragment)));

					updateDialog.setCancelButton(R.string.post_cancel, null);
					updateDialog.show();
					
					return;
				}
			} else {
				MocaBenefitCalendarFragment.getHintText(this.task.handler.fragment).setVisibility(View.VISIBLE);
				MocaBenefitCalendarFragment.getTitleText(this.task.handler.fragment).setText(MocaBenefitCalendarFragment.getSelectedCompany(this.task.handler.fragment) == null ? "ALL" : MocaBenefitCalendarFragment.getSelectedCompany(this.task.handler.fragment).mName);
			}

			// Tab mode 0 reloads benefits with the new filter; any other tab mode is handled as
			// search.
			if (MocaBenefitCalendarFragment.getTabMode(this.task.handler.fragment) == 0) {
				MocaBenefitCalendarFragment.loadBenefits(this.task.handler.fragment);
			} else {
				// 검색일 경우에 카드사 선택을 변경했을때 처리
				MocaBenefitCalendarFragment.getShopList(this.task.handler.fragment).setVisibility(View.GONE);
				// Every result, empty, error and autocomplete view is hidden and the input
				// emptied, so an old search does not stay on screen under the new company.
				MocaBenefitCalendarFragment.getShopHeader(this.task.handler.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getResultLayout(this.task.handler.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getEmptyLayout(this.task.handler.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getErrorLayout(this.task.handler.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getAutoKeywordList(this.task.handler.fragment).setVisibility(View.GONE);

				MocaBenefitCalendarFragment.getSearchInput(this.task.handler.fragment).setText("");
				MocaBenefitCalendarFragment.getSearchLayout(this.task.handler.fragment).setVisibility(View.VISIBLE);
				MocaBenefitCalendarFragment.requestShopList(this.task.handler.fragment);
			}
			
		}
	}
