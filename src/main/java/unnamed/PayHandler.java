/*
 * Drives the pay screen's web content download by message code. Code 0 shows the loading progress.
 * Code 100 records the current pay web version and opens the local main page. Any other code only
 * hides the progress.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaPayFragment;
import com.rcm.android.util.Log;

public class PayHandler extends Handler {

	final MocaPayFragment fragment;

	public PayHandler(MocaPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MocaPayFragment", "[usim/transport][getPay]downloader : " + msg);
		switch (msg.what) {
			case 0 :
				// Any exception from reading the string or showing progress is logged, so the
				// message is dropped without breaking the handler.
				try {
					MocaPayFragment.accessShowProgress(fragment, fragment.getString(R.string.com_cnfrmMsg_load_data));
				} catch (Exception e) {
					Log.e("MocaPayFragment", "[handleMessage] Exception " + e);
				}
				break;
			case 100:
				MocaPayFragment.accessHideProgress(fragment);

				SharedPreferences pref = MocaPayFragment.getContext(fragment).getSharedPreferences("PAY_WEB_VER",0);
				SharedPreferences.Editor prefEdit = pref.edit();
				prefEdit.putString("VERSION", MocaPayFragment.getMocaConstants(fragment).getPayWebVer());
				// commit writes synchronously, so the version is stored before the page load
				// starts.
				prefEdit.commit();

				fragment.webView_event.loadUrl("file://" + MocaPayFragment.getMocaConstants(fragment).PAY_WEB_FILE_DIRECTORY
						+ "/pay_web/main.html");
				break;
			default:
				MocaPayFragment.accessHideProgress(fragment);
				break;
		}
	}
}
