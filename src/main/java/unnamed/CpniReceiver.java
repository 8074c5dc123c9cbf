/*
 * Each broadcast is logged, and a CpniPostRunnable is posted to the center layout, so the tab
 * switch runs later on the UI thread instead of inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class CpniReceiver extends BroadcastReceiver{
	final Loading2 loading;

	public CpniReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[mCPNIReceiver][onReceiver]" );
		Loading2.getCenterLayout( loading ).post(new CpniPostRunnable( this ) );
	}
}
