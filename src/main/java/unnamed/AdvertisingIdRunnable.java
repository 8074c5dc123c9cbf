/*
 * Looks up the device's Google advertising ID and passes it to the track manager of the given
 * Loading2, logging the ID it got.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class AdvertisingIdRunnable implements Runnable{

	final Loading2 loading;

	public AdvertisingIdRunnable( Loading2 loadingParam ){
		this.loading = loadingParam;
	}
	@Override
	public void run() {
		try{
			// getAdvertisingIdInfo blocks on a call to Google Play services and must not run on
			// the main thread, so this runnable belongs on a worker thread.
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo( loading.getApplicationContext() );
			Loading2.getTrackManager( loading ).setAdvertisingId( adInfo.getId() );
			Log.d( Loading2.getTag()  , "[onCreate] NAS_MINT googleADID=" + adInfo.getId() );			
		}catch (Exception e){
			// Any failure here is only logged, and setAdvertisingId is then never called.
			Log.d( Loading2.getTag()  , "[onCreate] NAS_MINT AD INFO Exception " + e );			
		}
	}
	
}
