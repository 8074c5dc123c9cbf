/*
 * Logs the PPSE success, then loads the local pay web main page into the fragment's event WebView.
 * It does this for any message, ignoring its what value and data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaPayFragment;
import com.rcm.android.util.Log;

public class PpseSuccessHandler extends Handler {

	final MocaPayFragment fragment;

	public PpseSuccessHandler(MocaPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]ppse success");
		fragment.webView_event.loadUrl(
				"file://" + MocaPayFragment.getMocaConstants(fragment).PAY_WEB_FILE_DIRECTORY + "/pay_web/main.html");
	}
}
