/*
 * Runnable that logs the coid/goodid pairs held in UsimStateInfo and then asks the USIM layer to
 * fetch card images for them, with replies going to the given handler.
 */
package unnamed;

import android.content.Context;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.handler.TransAndCreditImageDownHandler;
import com.rcm.android.util.Log;

public class CardImageRequest implements Runnable {
	
	private final Context context;
	private final TransAndCreditImageDownHandler handler;
	
	public CardImageRequest(Context context, TransAndCreditImageDownHandler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		Log.d("MOCA_Wallet UsimManager", "==================== requestCardImage ====================");
		// Logging is skipped when coid is null; goodid is read at the same index, so it needs an
		// entry for each coid index.
		for (int i = 0; UsimStateInfo.coid != null && i  < UsimStateInfo.coid.length; i++) {
			Log.d("MOCA_Wallet UsimManager", "coid[" + i + "]: " + UsimStateInfo.coid[i] + ", goodid[" + i + "]: " + UsimStateInfo.goodid[i]);
		}
		// The arrays are passed as they are, null included.
		UsimManager.usim.requestCardImage(context, handler, UsimStateInfo.coid, UsimStateInfo.goodid);
	}
}
