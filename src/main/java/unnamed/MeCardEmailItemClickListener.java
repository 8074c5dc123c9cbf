/*
 * Click handler that starts an email to the text of the GroupBoxItem captured at construction. The
 * text is cast to String, and null, null and false fill the other sendEmail arguments.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardEmailItemClickListener implements View.OnClickListener {

	final ScanInfo info;
	private final GroupBoxItem item;
	
	public MeCardEmailItemClickListener(ScanInfo info, GroupBoxItem item) {
		this.info = info;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		String text = (String) item.getText();
		Util.sendEmail((Activity) ScanInfo.getContext(info), text, null, null, false);
	}
}
