/*
 * Click handler that opens the browser on the clicked view's own text. The view must be a
 * GroupBoxItem whose text is a String, and the ScanInfo's context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardBrowserTextClickListener implements View.OnClickListener {

	final ScanInfo info;
	
	public MeCardBrowserTextClickListener(ScanInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		GroupBoxItem item = (GroupBoxItem) view;
		String text = (String) item.getText();
		Util.openBrowser((Activity) ScanInfo.getContext(info), text);
	}
}
