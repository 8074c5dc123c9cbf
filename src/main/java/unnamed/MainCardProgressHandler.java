/*
 * A handler for a MainCardSetThread that only logs the what code of every message it receives,
 * under the MOCA_Wallet MainCreditCardSetter tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

class MainCardProgressHandler extends Handler
{
    final MainCardSetThread thread;
    
    MainCardProgressHandler(MainCardSetThread thread) {
        this.thread = thread;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("MOCA_Wallet MainCreditCardSetter", "MainTransportationThread msg : " + msg.what);
    }
}
