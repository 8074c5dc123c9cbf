/*
 * Closes the card-company popup. Each handled message records the chosen company, or null, in
 * mSelectCardCompany, sets isSelectCardComp and dismisses the popup. What 0 reads the adapter
 * selection. What 1 and what 2 force mType to 1, with no company or with the first entry of
 * benefitCardCompanies. Other what values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;

public class CardCompanySelectHandler extends android.os.Handler{
	final MocaBenefitCalendarPopupCardCompany company;
	public CardCompanySelectHandler(
			MocaBenefitCalendarPopupCardCompany mocaBenefitCalendarPopupCardCompany) {
		this.company=mocaBenefitCalendarPopupCardCompany;
	}
	@Override
	public void handleMessage(Message inputMessage) {
		switch (inputMessage.what) {
		case 0:
			int selected = MocaBenefitCalendarPopupCardCompany.getAdapter(company).getSelectedPosition();
			// Position 0 yields a company only when mType is 1 and the adapter holds exactly one
			// item. Otherwise it yields null.
			if(selected == 0){
				if(company.mType == 1){
					if(MocaBenefitCalendarPopupCardCompany.getAdapter(company).getCount() == 1){
						// only one entry: select it
						company.mSelectCardCompany = (CardCompanyListData) MocaBenefitCalendarPopupCardCompany.getAdapter(company).getItem(selected);
					}else{
						company.mSelectCardCompany = null;
					}
				}else{
					company.mSelectCardCompany = null;
				}
			}else{
				// Any other position takes the adapter item at that index. For example, position 3
				// gives the fourth entry.
				company.mSelectCardCompany = (CardCompanyListData) MocaBenefitCalendarPopupCardCompany.getAdapter(company).getItem(selected);
			}
			company.isSelectCardComp = true;
			company.dismiss();
			break;
		case 1:
			company.mType = 1;
			company.mSelectCardCompany = null;
			company.isSelectCardComp = true;
			company.dismiss();
			break;

		case 2:
			company.mType = 1;
			// Requires benefitCardCompanies to be non-empty, because get(0) throws on an empty
			// list.
			company.mSelectCardCompany = company.benefitCardCompanies.get(0);
			company.isSelectCardComp = true;
			company.dismiss();
			break;
		}
	}
}
