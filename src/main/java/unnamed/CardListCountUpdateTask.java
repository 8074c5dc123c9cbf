/*
 * Renders the search results after a non-entrance search. SearchHandlerCallback runs it on the UI
 * thread for message 2, which the search response and error listeners send once the fragment's
 * search bean holds a result list. Each search item becomes one MyBCListData row, flagged when its
 * card_id matches one of the user's synced credit cards, and the rows go into the card list
 * adapter. The status text then shows the total hit count held as the page offset, and the task
 * ends by leaving company mode.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.new_bean.CardSearchBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler message 2: fills the result list from the search result and shows the result count.
 */
class CardListCountUpdateTask implements Runnable {
	CardListCountUpdateTask(SearchHandlerCallback parent)
	{
		this.handler = parent;
	}
	
	final SearchHandlerCallback handler;
	
	@Override
	public void run()
	{
		// The progress dialog is closed before any rendering, so it is dismissed even when the
		// list turns out empty.
		DialogUtil.closeProgress();
		int card_info_list_count = 0;
		if (CardCreditNewSearch.getSearchBean(handler.search) == null || CardCreditNewSearch.getSearchBean(handler.search).card_info_list == null || CardCreditNewSearch.getSearchBean(handler.search).card_info_list.size() == 0)
		{
			card_info_list_count = 0;
		}
		else
		{
			card_info_list_count = CardCreditNewSearch.getSearchBean(handler.search).card_info_list.size();
		}
		
		ArrayList<MyBCListData> list = new ArrayList<MyBCListData>();
		// The loop bound re-reads the bean on each pass; the bean and its card_info_list must be
		// non-null here, or this throws NullPointerException.
		for (int i = 0; i < CardCreditNewSearch.getSearchBean(this.handler.search).card_info_list.size(); i++)
		{
			List<DataSyncBean.My_creditcard_list> my_creditcard_list = null;
			// The synced card list is fetched again for every item; a null sync bean or list
			// leaves my_yn false for every row.
			if (GlobalApps.sync_bean != null)
			{
				my_creditcard_list = GlobalApps.sync_bean.getMy_creditcard_list();
			}
			int my_cnt = 0;
			if (my_creditcard_list != null)
			{
				my_cnt = my_creditcard_list.size();
			}
			boolean my_yn = false;
			
			CardSearchBean.Card_info_list item = CardCreditNewSearch.getSearchBean(handler.search).card_info_list.get(i);
			
			// Whether the card is already among the user's registered cards
			if (my_creditcard_list != null)
			{
				for (DataSyncBean.My_creditcard_list m_item : my_creditcard_list)
				{
					// Matching is by card_id string equality; each synced entry's card_id must be
					// non-null, while a null item id just fails to match.
					if (m_item.card_id.equals(item.card_id))
					{
						my_yn = true;
						break;
					}
				}
			}
			
			Log.d(CardCreditNewSearch.getLogTag(), "id:" + item.card_id);
			
			String regdate = "";
			
			// reg_day is read as eight characters YYYYMMDD, e.g. "12345678" becomes "1234.56.78";
			// a shorter non-empty value throws StringIndexOutOfBoundsException.
			if ((item.reg_day != null) && !item.reg_day.isEmpty())
			{
				regdate = regdate + item.reg_day.substring(0, 4) + ".";
				regdate = regdate + item.reg_day.substring(4, 6) + ".";
				regdate = regdate + item.reg_day.substring(6, 8);
			}
			
			// Both flags are looked up per card through Func with the hosting activity;
			// my_bc_pay_yn goes into the row, while my_ms_yn is only logged.
			boolean my_bc_pay_yn = Func.getBcPayTokenYn(this.handler.search.getActivity(), item.card_id);
			boolean my_ms_yn = Func.getMyIxdeDorYn(this.handler.search.getActivity(), item.card_id);
			
			// The third argument is m_host and m_url joined into one string, and my_yn carries the
			// registered-card match found above.
			MyBCListData ld = new MyBCListData(item.card_id, item.bc_yn, item.m_host + item.m_url, item.card_nm, item.card_info, false, my_yn, my_bc_pay_yn, item.card_nm, item.stat, false);
			
			Log.d(CardCreditNewSearch.getLogTag(), " item.card_id : " + item.card_id);
			Log.d(CardCreditNewSearch.getLogTag(), " item.card_nm : " + item.card_nm);
			Log.d(CardCreditNewSearch.getLogTag(), " my_bc_pay_yn : " + my_bc_pay_yn);
			Log.d(CardCreditNewSearch.getLogTag(), " my_yn : " + my_ms_yn);
			Log.d(CardCreditNewSearch.getLogTag(), " item.stat : " + item.stat);
			
			list.add(ld);
		}
		
		// The whole batch is handed to the adapter at once, and a single notifyDataSetChanged
		// redraws the list.
		CardCreditNewSearch.getCardListAdapter(this.handler.search).addItemList(list);
		CardCreditNewSearch.getCardListAdapter(this.handler.search).notifyDataSetChanged();
		
		// The list-top and search buttons are re-enabled and the keyboard hidden whether or not
		// any row was added.
		CardCreditNewSearch.getListTopButton(this.handler.search).setEnabled(true);
		
		CardCreditNewSearch.getSearchButton(this.handler.search).setEnabled(true);
		CardCreditNewSearch.setKeyboardVisible(this.handler.search, false);
		
		// No-results branch: taken when the company adapter was never created or the card adapter
		// holds no rows after the add, as after an error listener's empty list on an empty
		// adapter.
		if (CardCreditNewSearch.getCompanyAdapter(this.handler.search) == null || CardCreditNewSearch.getCardListAdapter(this.handler.search).getCount() == 0)
		{
			CardCreditNewSearch.getRegistButton(this.handler.search).setSelected(false);
			CardCreditNewSearch.getRegistButton(this.handler.search).setVisibility(View.GONE);
			CardCreditNewSearch.getEmptyView(this.handler.search).setVisibility(View.GONE);
			DialogUtil.alert(this.handler.search.getActivity(), "검색 결과가 없습니다.");
		}
		else
		{
			// The count shown is the page offset, which SearchResponseListener sets from
			// num_found.omw_credit, not the number of rows added; e.g. 3 rows with num_found 42
			// show 42, formatted by amountFormat.
			CardCreditNewSearch.getStatusText(this.handler.search).setText(String.format("검색 결과 총 %s개", this.handler.search.amountFormat.format(CardCreditNewSearch.getPageOffset(this.handler.search))));
			CardCreditNewSearch.getStatusText(this.handler.search).invalidate();
			CardCreditNewSearch.getEmptyView(this.handler.search).setVisibility(View.VISIBLE);
			// The regist button's selected state follows whether a row is selected, -1 meaning
			// none; the button stays hidden either way.
			if (CardCreditNewSearch.getSelectedPosition(this.handler.search) >= 0)
			{
				CardCreditNewSearch.getRegistButton(this.handler.search).setSelected(true);
			}
			else
			{
				CardCreditNewSearch.getRegistButton(this.handler.search).setSelected(false);
			}
			CardCreditNewSearch.getRegistButton(this.handler.search).setVisibility(View.GONE);
		}
		
		// Resizes the result list to the height of its children now that the adapter holds the new
		// rows.
		CommonUtil.setListViewHeightBasedOnChildren(CardCreditNewSearch.getResultList(this.handler.search));
		
		// Leaving company mode lets ListVisibilityTask show the auto keyword list again when it
		// has entries.
		CardCreditNewSearch.setCompanyMode(this.handler.search, false);
	}
}
