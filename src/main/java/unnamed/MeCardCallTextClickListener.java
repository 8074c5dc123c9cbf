/*
 * Click handler that calls the number shown on the clicked view. The view must be a GroupBoxItem
 * whose text is a String, and the ScanInfo's context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardCallTextClickListener implements View.OnClickListener {

	final ScanInfo info;
	
	public MeCardCallTextClickListener(ScanInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		GroupBoxItem item = (GroupBoxItem) view;
		String text = (String) item.getText();
		Util.call((Activity) ScanInfo.getContext(info), text);
	}

}
