/*
 * Click handler that starts an email to the text stored at construction, passing null, null and
 * false for the remaining Util.sendEmail arguments. The clicked view is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.ScanInfo;

public class EmailStoredClickListener implements View.OnClickListener {
	final ScanInfo info;
	private final String text;

	public EmailStoredClickListener(ScanInfo info, String text) {
		this.info = info;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		Util.sendEmail((Activity) ScanInfo.getContext(info), text, null, null, false);
	}
}
