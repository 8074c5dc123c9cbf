/*
 * Confirm callback for the register dialog that, on any message, calls the fragment's Regist with
 * the card id and pay flag captured when the row was clicked.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RegistConfirmHandler extends Handler {
	
	final MyBcClickListener owner;
	private final String cardId;
	private final boolean bcPayYn;
	
	
	RegistConfirmHandler(MyBcClickListener owner, String cardId, boolean bcPayYn) {
		super();
		this.owner = owner;
		this.cardId = cardId;
		this.bcPayYn = bcPayYn;
	}


	@Override
	public void handleMessage(Message msg) {
		owner.fragment.Regist(cardId, bcPayYn);
	}
}
