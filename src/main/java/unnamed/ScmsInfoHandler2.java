/*
 * Handler that logs each message code and, whatever the code, sends empty message 0 to the caller
 * handler of its thread's SCMSInfoGetter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.SCMSInfoGetter;
import com.rcm.android.util.Log;

class ScmsInfoHandler2 extends Handler { 

	final ScmsInfoThread2 thread;
	ScmsInfoHandler2(ScmsInfoThread2 thread){

		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("SCMSInfoGetter", "GetSCMSInfoThread msg : " + msg.what);

		SCMSInfoGetter.getCallerHandler(thread.getter).sendEmptyMessage(0);
	}
}
