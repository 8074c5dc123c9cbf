package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.UsimInitManager;
import com.rcm.android.util.Log;

class UsimInitThreadHandler extends Handler { 

	final UsimInitThread thread;
	UsimInitThreadHandler(UsimInitThread thread){
		this.thread = thread;
	}

	/**
	 * Logs each message from the USIM library, then passes a copy on to the handler that the
	 * caller gave the manager.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MOCA_Wallet UsimInitManager", "UsimInitManagerThread msg : " + msg);
		UsimInitManager.getHandler(thread.manager).sendMessage(Message.obtain(msg));
	}
}
