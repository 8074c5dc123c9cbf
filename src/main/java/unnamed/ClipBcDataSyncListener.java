/*
 * Listener for the data sync started after a success code: on completion it clears the activity's
 * started flag. Unlike the other result paths, it does not finish the activity.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

class ClipBcDataSyncListener implements DataSyncManager.OnDataSyncListener {
	final ClipBcResultHandler handler;
	ClipBcDataSyncListener(final ClipBcResultHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onComplete() {
		Log.d("ClipBcWebViewActivity", "[onComplete] getPushMsg, type is LUCK");
		Log.d("ClipBcWebViewActivity", " 0 @@@@@@@@@@@ finish()");
		ClipBcWebViewActivity.setBcPayStarted(handler.activity,false);
	}
}
