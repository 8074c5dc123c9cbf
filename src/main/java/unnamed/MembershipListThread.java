/*
 * Thread that reads the membership list from the USIM into UsimStateInfo and then sends message 0
 * to the given handler.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.rcm.android.util.Log;

public class MembershipListThread extends Thread {
	private Handler handler;
	public MembershipListThread(Handler handler) {
		this.handler = handler;
	}


	@Override
	public void run() {
		try{
			UsimStateInfo.membershipList = UsimManager.usim.getMembershipList();	
		} catch (Exception e) {
			Log.e("MOCA_Wallet UsimManager", "UsimMembershipThread exception");
		} finally {
			// Sent in finally, so the handler hears back on failure too; after an exception,
			// membershipList keeps its previous value.
			handler.sendEmptyMessage(0);
		}
	}}
