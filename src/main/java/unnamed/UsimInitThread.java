/*
 * Thread that runs the USIM wallet key initialisation for a UsimInitManager, passing library
 * messages to a UsimInitThreadHandler.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.usim.UsimInitManager;
import com.kt.wallet.UsimWallet;
import com.rcm.android.util.Log;

public class UsimInitThread extends Thread {

	final UsimInitManager manager;
    /**
     * The no-argument Handler constructor binds it to the Looper of the constructing thread.
     */
    private Handler handler = new UsimInitThreadHandler(this);

	public UsimInitThread(UsimInitManager manager){

		this.manager = manager;
	}

    public void run() {
        try{
    		Log.d("MOCA_Wallet UsimInitManager", "run");
        	// Skipped when already initialised or when Log.USIM is false.
        	if (!manager.isInit && Log.USIM){
        		UsimWallet.getInstance().initKey("com.kt.android.showtouch", 
                		Loading.getKey(), UsimInitManager.getUsimData(manager), UsimInitManager.getInitFlag(manager), handler, UsimInitManager.getContext(manager));
        		manager.isInit = true;
        	}
        } catch (Exception e){
        	Log.e("MOCA_Wallet UsimInitManager", "UsimInitManagerThread exception");
			// Marked initialised even on failure, so setup is not tried again.
			manager.isInit = true;
        }
    }
}
