/*
 * Runnable that sets the main card in the USIM from UsimStateInfo's aids and card names at the
 * handler's index, then stores the returned result back on the handler.
 */
package unnamed;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.handler.SetMaincardInBCHandler;

public class MainCardSetRunnable implements Runnable {

	final SetMaincardInBCHandler handler;
	public MainCardSetRunnable(SetMaincardInBCHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		SetMaincardInBCHandler.setBcResult(handler, UsimManager.usim.setMainCard(UsimStateInfo.aids, SetMaincardInBCHandler.getIndex(handler), UsimStateInfo.cardNames));
	}
}
