/*
 * Runnable that asks the USIM layer for SCMS information for a TransAndCreditHandler, after first
 * marking the handler.
 */
package unnamed;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.handler.TransAndCreditHandler;
import com.rcm.android.util.Log;

/**
 * BCCON	USIM 칩으로부터 SCMS 정보 요청
 */
public class BcConnectRunnable implements Runnable {
	
	final TransAndCreditHandler handler;
	public BcConnectRunnable(TransAndCreditHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Log.d("MOCA_Wallet TransAndCreditHandler", "BCCON run()");
		// Set before the request starts, so the flag is already true when any reply reaches
		// handler.handler.
		handler.isRequestScms = true;
		UsimManager.usim.getSCMSInfo(handler.context, handler.handler);					
	}
}
