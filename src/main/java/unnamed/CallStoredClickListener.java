/*
 * Click handler that places a call to the text stored at construction, through Util.call with the
 * ScanInfo's context cast to an Activity. The clicked view is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.ScanInfo;

public class CallStoredClickListener implements View.OnClickListener {
	final ScanInfo info;
	private final String text;
	
	public CallStoredClickListener(ScanInfo info, String text) {
		this.info = info;
		this.text = text;
	}
	
	@Override
	public void onClick(View view) {
		Util.call((Activity) ScanInfo.getContext(info), text);
	}
}
