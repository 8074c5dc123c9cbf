/*
 * A debug handler for a ScmsInfoThread: for every message it logs the what code and the current
 * started flag of the thread's getter, and changes nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

class ScmsInfoThreadHandler extends Handler
{
    final ScmsInfoThread thread;
    
    ScmsInfoThreadHandler(ScmsInfoThread thread) {
        this.thread = thread;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("MOCA_Wallet CreditCardGetter", "GetSCMSInfoThread msg : " + msg.what);
        Log.d("MOCA_Wallet CreditCardGetter", "isSCMSList : " + this.thread.getter.started);
    }
}
