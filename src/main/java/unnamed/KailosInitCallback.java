/*
 * KailosSdk initialisation callback: once setup completes, it reads the "tas" string from the
 * private (mode 0) "pref" shared preferences, which defaults to empty, and logs it.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

import kr.ac.vallavo.isilab.kailos.KailosSdk;

public class KailosInitCallback implements KailosSdk.InitializeCallback{

	final Loading2 loading;
	
	public KailosInitCallback( Loading2 loadingParam ){
		this.loading = loadingParam;
	}
	
	@Override
	public void onInitialized() {
		String tas = loading.getSharedPreferences( "pref", 0 ).getString( "tas", "" );
        Log.d( Loading2.getTag() , "[onCreate][KailosSdk.sdkInitialize][onInitialized] " + tas );
	}
	
}
