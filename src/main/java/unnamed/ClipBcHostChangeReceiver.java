/*
 * Broadcast receiver bound to a web-view activity: it reads the "type" extra and tells the
 * activity to change its host only when that extra equals "mobilecard_onscreen". Any other type is
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.rcm.android.util.Log;

public class ClipBcHostChangeReceiver extends BroadcastReceiver {

	final ClipBcWebViewActivity activity;

	public ClipBcHostChangeReceiver(final ClipBcWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		intent.getData();
		String ACTION_MOCA = intent.getStringExtra("type");

		if ( ACTION_MOCA.equals("mobilecard_onscreen") ) {
			Log.d("ClipBcWebViewActivity", "MobileCard mobilecard_onscreen BroadCastReceiver : onReceiver");
			activity.chgBcHostChanged();
		}
	}

}
