/*
 * A handler bound to a MainTransportationSetThread that logs the what code of each message it
 * receives, under the MainTransportationSetter tag, and does nothing more.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

class MainTransportationSetThreadHandler extends Handler
{
    final MainTransportationSetThread thread;
    
    MainTransportationSetThreadHandler(MainTransportationSetThread thread) {
        this.thread = thread;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("MOCA_Wallet MainTransportationSetter", "MainTransportationThread msg : " + msg.what);
    }
}
