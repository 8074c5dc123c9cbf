/*
 * Click handler that opens the browser on the text of the clicked view itself. That view must be a
 * GroupBoxItem, and the ScanInfo's context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class BrowserItemTextClickListener implements View.OnClickListener {

	final ScanInfo info;

	public BrowserItemTextClickListener(ScanInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		GroupBoxItem item = (GroupBoxItem) view;
		Util.openBrowser((Activity) ScanInfo.getContext(info), item.getText().toString());
	}

}
