/*
 * Handler that only logs the code of each message it receives, tagged as coming from the
 * transport-info thread; it sends nothing on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

class TransportInfoThreadHandler extends Handler { 

	final TransportInfoThread thread;
	TransportInfoThreadHandler(TransportInfoThread thread){

		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MOCA_Wallet TransportInfoGetter", "TransportInfoThread msg : " + msg.what);
	}
}
