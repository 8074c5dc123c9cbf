/*
 * Click handler that calls the number shown as the text of the GroupBoxItem captured at
 * construction. The text is cast to String, and the ScanInfo's context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardCallItemClickListener implements View.OnClickListener {

	final ScanInfo info;
	private final GroupBoxItem item;
	
	public MeCardCallItemClickListener(ScanInfo info, GroupBoxItem item) {
		this.info = info;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		String text = (String) item.getText();
		Util.call((Activity) ScanInfo.getContext(info), text);
	}
}
