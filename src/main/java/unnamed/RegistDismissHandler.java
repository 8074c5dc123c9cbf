/*
 * Each message it receives clears the search screen's block-finish flag, then falls through to the
 * default Handler handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * Handler called when the registration error dialog is dismissed.
 */
class RegistDismissHandler extends Handler {
	RegistDismissHandler(RegistResponseListener parent)
	{
		super();
		this.owner = parent;
	}
	
	final RegistResponseListener owner;
	
	@Override
	public void handleMessage(Message msg)
	{
		CardCreditNewSearch.setBlockFinish(false);
		super.handleMessage(msg);
	}
}
