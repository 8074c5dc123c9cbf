/*
 * Callback behind the failure alert. When the alert's handler fires, it clears the activity's
 * started flag and finishes the activity. It returns false, so the message is not reported as
 * consumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.rcm.android.util.Log;

class ClipBcAlertCallback implements Handler.Callback {
	final ClipBcResultHandler handler;
	ClipBcAlertCallback(final ClipBcResultHandler handler) {
		this.handler = handler;
	}
	@Override
	public boolean handleMessage(Message msg) {
		Log.d("ClipBcWebViewActivity", " 1  @@@@@@@@@@@ BC Pay 장애발생 이후 상세화면 이동 전 mCardId:"+ClipBcWebViewActivity.getUid(handler.activity));
		Log.d("ClipBcWebViewActivity", " 1 @@@@@@@@@@@ finish()");
		ClipBcWebViewActivity.setBcPayStarted(handler.activity,false);
		handler.activity.finish();
		return false;
	}
}
