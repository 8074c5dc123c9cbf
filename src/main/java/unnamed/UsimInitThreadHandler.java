package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

class UsimInitThreadHandler extends Handler { 

	final UsimInitThread thread;
	UsimInitThreadHandler(UsimInitThread thread){
		this.thread = thread;
	}

	/**
	 * Only logs messages from initKey. It changes no state and forwards nothing.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MOCA_Wallet UsimInitManager", "UsimInitManagerThread msg : " + msg);
	}
}
