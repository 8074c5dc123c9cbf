/*
 * Handler tied to the credit fragment whose handleMessage is empty, so any message sent to it has
 * no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;

public class PlaceholderHandler extends Handler {
	
	final CardCreditFragment fragment;
	
	
	public PlaceholderHandler(CardCreditFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void handleMessage(Message mesg) {
	}
}
