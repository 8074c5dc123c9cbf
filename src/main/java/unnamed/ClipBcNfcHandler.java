/*
 * Handler that, on any message, calls Func.settingNfc with the activity's context and 1, logs the
 * returned value, and logs that the confirm button was clicked.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class ClipBcNfcHandler extends Handler{
	final ClipBcWebViewActivity activity;
	public ClipBcNfcHandler(final ClipBcWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		Log.d("ClipBcWebViewActivity", " ##### flag : "+Func.settingNfc(ClipBcWebViewActivity.getContext(activity), 1));
		Log.d("ClipBcWebViewActivity", " ##### confirm button click : ");
	}
}
