/*
 * Decides on the UI thread, for message 3, whether the auto keyword list is visible: hidden in
 * company mode, refreshed and shown when its adapter exists and has at least one entry, and hidden
 * otherwise, including when the adapter is null.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * Handler message 3: shows the auto keyword list when it has entries.
 */
class ListVisibilityTask implements Runnable {
	ListVisibilityTask(SearchHandlerCallback parent)
	{
		this.handler = parent;
	}
	
	final SearchHandlerCallback handler;
	
	@Override
	public void run()
	{
		if (CardCreditNewSearch.isCompanyMode(this.handler.search))
		{
			CardCreditNewSearch.getAutoKeywordList(this.handler.search).setVisibility(View.GONE);
		}
		else if (CardCreditNewSearch.getAutoKeywordAdapter(this.handler.search) != null && CardCreditNewSearch.getAutoKeywordAdapter(this.handler.search).getCount() > 0)
		{
			CardCreditNewSearch.getAutoKeywordAdapter(this.handler.search).notifyDataSetChanged();
			CardCreditNewSearch.getAutoKeywordList(this.handler.search).setVisibility(View.VISIBLE);
		}
		else
		{
			CardCreditNewSearch.getAutoKeywordList(this.handler.search).setVisibility(View.GONE);
		}
	}
}
