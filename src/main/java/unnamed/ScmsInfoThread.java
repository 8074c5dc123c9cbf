/*
 * Calls UsimManager.usim.getSCMSInfo on a worker thread, passing the getter's context and the
 * handler given to the constructor.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.CreditCardGetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.rcm.android.util.Log;

public class ScmsInfoThread extends Thread
{
    private Handler handler;
    final CreditCardGetter getter;
    
    public ScmsInfoThread(CreditCardGetter getter, final Handler handler) {
        this.handler = new ScmsInfoThreadHandler(this);
        this.getter = getter;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        try {
            UsimManager.usim.getSCMSInfo(CreditCardGetter.getContext(getter), this.handler);
        }
        catch (NoClassDefFoundError e) {
            Log.e("MOCA_Wallet CreditCardGetter", "getSCMSInfo exception");
        }
    }
}
