/*
 * Handler callback that answers every message, whatever its what value, by triggering the
 * fragment's HCE delete dialog. Returning true means the Handler's own handleMessage is not
 * called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;

public class CreditCardHandleCallback implements Handler.Callback {

final CardCreditFragment fragment;

	public CreditCardHandleCallback(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		CardCreditFragment.triggerHceDeleteDialog(fragment);
		return true;
	}
}
