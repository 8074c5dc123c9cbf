/*
 * Click handler that starts an email to the clicked view's text. The view must be a GroupBoxItem
 * holding a String, and null, null and false fill the other sendEmail arguments.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardEmailTextClickListener implements View.OnClickListener {
	final ScanInfo info;
	
	public MeCardEmailTextClickListener(ScanInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		GroupBoxItem item = (GroupBoxItem) view;
		String text = (String) item.getText();
		Util.sendEmail((Activity) ScanInfo.getContext(info), text, null, null, false);
	}
}
