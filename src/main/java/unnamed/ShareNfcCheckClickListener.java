/*
 * Passes the share main activity to Util.nfcCheck on every click, regardless of the clicked view.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.ShareMainActivity;

public class ShareNfcCheckClickListener implements View.OnClickListener {
	final ShareMainActivity activity;

	public ShareNfcCheckClickListener(final ShareMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		Util.nfcCheck(activity);
	}
}
