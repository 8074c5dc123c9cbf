/*
 * Runs for message 999, which RegistDataSyncListener sends after the registration sync completes.
 * The selected row is flagged as registered and unchecked, the selection reset to -1, and the list
 * and regist button restored.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * Handler message 999: marks the selected card as registered and clears the selection.
 */
class MarkCardRegisteredTask implements Runnable {

	MarkCardRegisteredTask(SearchHandlerCallback parent)
	{
		this.handler = parent;
	}
	
	final SearchHandlerCallback handler;
	
	@Override
	public void run()
	{
		// The selected position must be a valid index here; -1 throws IndexOutOfBoundsException.
		CardCreditNewSearch.getCardListAdapter(this.handler.search).mItems.get(CardCreditNewSearch.getSelectedPosition(handler.search)).mIsMy = true;
		CardCreditNewSearch.getCardListAdapter(this.handler.search).mItems.get(CardCreditNewSearch.getSelectedPosition(handler.search)).mIsCheck = false;
		CardCreditNewSearch.setSelectedPosition(handler.search, -1);
		CardCreditNewSearch.getCardListAdapter(this.handler.search).notifyDataSetChanged();
		CardCreditNewSearch.getResultList(this.handler.search).setEnabled(true);
		CardCreditNewSearch.getRegistButton(this.handler.search).setSelected(false);
	}
}
