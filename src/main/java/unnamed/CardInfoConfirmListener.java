/*
 * Dialog button listener that releases threads waiting on UsimUtil.userInputLock, clears the USIM
 * check flag and starts a new card-info request.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.request.CardeInfoRequestTask;
import com.kt.android.showtouch.usim.util.UsimUtil;

public class CardInfoConfirmListener implements DialogInterface.OnClickListener {

	final UsimUtil util;
	public CardInfoConfirmListener(UsimUtil util){
		this.util = util;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The lock must be held for notifyAll, which otherwise throws
		// IllegalMonitorStateException.
		synchronized (UsimUtil.userInputLock) {		
			dialog.dismiss();				
			UsimUtil.userInputLock.notifyAll();								
			UsimStateInfo.usimcheck=false;
			
			new CardeInfoRequestTask(util.context).execute();
		}
	}
}
