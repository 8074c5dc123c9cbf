/*
 * Click handler that opens a map for the text of the GroupBoxItem captured at construction. The
 * text must be a String, and the ScanInfo's context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardMapItemClickListener implements View.OnClickListener {
	final ScanInfo info;
	private final GroupBoxItem item;

	public MeCardMapItemClickListener(ScanInfo info, GroupBoxItem item) {
		this.info = info;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		String text = (String) item.getText();
		Util.openMap((Activity) ScanInfo.getContext(info), text);
	}

}
