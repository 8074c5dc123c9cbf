/*
 * Receiver tied to one Loading2 screen: on any broadcast it logs the event and asks Loading2 to
 * run its data version check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class AgreeEventReceiver extends BroadcastReceiver{
	//agreeEventReceiver 구현부

	final Loading2 loading;

	public AgreeEventReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[agreeEventReceiver][onReceive]" );
		
		// The intent is never read, so each matching broadcast starts a new check.
		Loading2.requestDataVersionCheck( loading );
	}
}
