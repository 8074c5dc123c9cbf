/*
 * Thread that requests SCMS information from the USIM with the getter's context and the handler
 * given to its constructor.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.SCMSInfoGetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.rcm.android.util.Log;

public class ScmsInfoThread2 extends Thread {
	
	final SCMSInfoGetter getter;
    private Handler handler = new ScmsInfoHandler2(this);
	public ScmsInfoThread2(SCMSInfoGetter getter, Handler handler){
		this.getter = getter;
		this.handler = handler;
	}

    public void run() {
        try {
			UsimManager.usim.getSCMSInfo(SCMSInfoGetter.getContext(getter), handler);
        } catch (NoClassDefFoundError e) {
            Log.e("SCMSInfoGetter", "NoClassDefFoundError exception");
        }
    }
}
