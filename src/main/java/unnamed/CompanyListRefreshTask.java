/*
 * Rebuilds the card company choices for message 0: the card list adapter is cleared, a leading
 * entry with id "0" and the localized title is added, then one entry per company in the company
 * bean. The task ends by asking the fragment for the search entrance request, so the company list
 * is filled before that search starts.
 */
package unnamed;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.new_bean.CardCompanyBean;

/**
 * Handler message 0: rebuilds the card company list and requests the search entrance.
 */
class CompanyListRefreshTask implements Runnable {
	CompanyListRefreshTask(SearchHandlerCallback parent)
	{
		this.handler = parent;
	}
	
	final SearchHandlerCallback handler;
	
	@Override
	public void run()
	{
		CardCreditNewSearch.getCardListAdapter(this.handler.search).reMoveItem();
		String title = handler.search.getString(R.string.cardCreditNew_search_card_company_title);
		// The leading entry is the only one created with the true flag; the company entries all
		// pass false.
		CardCreditNewSearch.getCompanyAdapter(this.handler.search).addItem(new CardCompanyListData("0", title, "", true));
		int size = CardCreditNewSearch.getCompanyBean(handler.search).cardcompany_list.size();
		for (int i = 0; i < size; i++)
		{
			CardCompanyBean.Cardcompany_list clist = CardCreditNewSearch.getCompanyBean(handler.search).cardcompany_list.get(i);
			CardCreditNewSearch.getCompanyAdapter(this.handler.search).addItem(new CardCompanyListData(clist.cardcompany_id, clist.cardcompany_brand, clist.cardcompany_name, false));
		}
		CardCreditNewSearch.getCompanyAdapter(this.handler.search).notifyDataSetChanged();
		handler.search.requestSearchEntrance();
	}
	
}
