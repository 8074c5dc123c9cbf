/*
 * Passes the tag share activity to Util.nfcCheck on every click, regardless of the clicked view.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.TagShareActivity;

public class TagShareNfcCheckClickListener implements View.OnClickListener {
	final TagShareActivity activity;

	public TagShareNfcCheckClickListener(final TagShareActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		Util.nfcCheck(activity);
	}
}
