/*
 * Click handler that opens the browser on the text of the GroupBoxItem given at construction,
 * using the ScanInfo's context cast to an Activity. The clicked view itself is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class BrowserItemStringClickListener implements View.OnClickListener {

	final ScanInfo info;
	private final GroupBoxItem item;
	
	public BrowserItemStringClickListener(ScanInfo info, GroupBoxItem item) {
		this.info = info;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		Util.openBrowser((Activity) ScanInfo.getContext(info), item.getText().toString());
	}

}
