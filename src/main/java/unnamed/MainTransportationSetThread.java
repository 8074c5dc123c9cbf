/*
 * Calls UsimWallet.setMainTransportation on a worker thread, passing the setter's context, card
 * id, name and type together with the handler given to the constructor.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.MainTransportationSetter;
import com.kt.wallet.UsimWallet;
import com.rcm.android.util.Log;

public class MainTransportationSetThread extends Thread
{
    private Handler handler;
    final MainTransportationSetter setter;
    
    public MainTransportationSetThread(MainTransportationSetter setter, final Handler handler) {
        this.handler = new MainTransportationSetThreadHandler(this);
        this.setter = setter;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        try {
            UsimWallet.getInstance().setMainTransportation(MainTransportationSetter.getContext(setter), this.handler, MainTransportationSetter.getCardId(setter), MainTransportationSetter.getCardName(setter), MainTransportationSetter.getCardType(setter));
        }
        catch (Exception e) {
            Log.e("MOCA_Wallet MainTransportationSetter", "setMainTransportation exception");
            // Any Exception becomes a UsimWallet.UFin_FAIL message with obj -1, so the handler
            // still receives a message on failure. The -1 is boxed to an Integer, which matches
            // the (int) cast that failure branches apply to msg.obj.
            this.handler.obtainMessage(UsimWallet.UFin_FAIL, -1).sendToTarget();
        }
    }
}
