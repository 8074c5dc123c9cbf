/*
 * Does the same progress and version bookkeeping as the download handler. On code 100, however, it
 * passes the wrapped handler to the fragment's web version check instead of loading the page, so
 * the next step continues through that handler.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaPayFragment;

public class PayWebHandler extends Handler {

	final MocaPayFragment fragment;

	private final Handler handler;

	public PayWebHandler(MocaPayFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0 :
				MocaPayFragment.accessShowProgress(fragment, fragment.getString(R.string.com_cnfrmMsg_load_data));
				break;
			case 100:
				MocaPayFragment.accessHideProgress(fragment);

				// Mode 0 is private. Key VERSION in PAY_WEB_VER receives the current pay web
				// version.
				SharedPreferences pref = MocaPayFragment.getContext(fragment).getSharedPreferences("PAY_WEB_VER",0);
				SharedPreferences.Editor prefEdit = pref.edit();
				prefEdit.putString("VERSION", MocaPayFragment.getMocaConstants(fragment).getPayWebVer());
				prefEdit.commit();

				MocaPayFragment.accessCheckPayWebVersion(fragment, handler);
				break;
			default:
				MocaPayFragment.accessHideProgress(fragment);
				break;
		}
	}
}
