/*
 * Thread that asks the UsimWallet singleton for transport information, with replies going to the
 * handler given to its constructor.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.TransportInfoGetter;
import com.kt.wallet.UsimWallet;
import com.rcm.android.util.Log;

public class TransportInfoThread extends Thread{
	
	final TransportInfoGetter getter;
    private Handler handler = new TransportInfoThreadHandler(this);
	public TransportInfoThread(TransportInfoGetter getter, Handler handler){
		this.getter = getter;
		this.handler = handler;
	}

    public void run() {
        try{
        	UsimWallet.getInstance().getTransportInfo(TransportInfoGetter.getContext(getter), handler);
        } catch (Exception e){
        	Log.e("MOCA_Wallet TransportInfoGetter", "getTransportInfo exception");
        }
    }
}
