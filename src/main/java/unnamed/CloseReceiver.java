/*
 * Closes its Loading2 activity: each broadcast it receives is logged and then finish() is called,
 * without reading the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class CloseReceiver extends BroadcastReceiver{
	//closeReceiver 구현부

	final Loading2 loading;

	public CloseReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[closeReceiver][onReceive]" );
		loading.finish();
	}
}
