/*
 * Click handler that opens the browser on the text of the GroupBoxItem captured at construction.
 * getText() is cast directly to String, so the item's text must be a String and not another
 * CharSequence.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

public class MeCardBrowserItemClickListener implements View.OnClickListener {

	final ScanInfo info;
	private final GroupBoxItem item;
	
	public MeCardBrowserItemClickListener(ScanInfo info, GroupBoxItem item) {
		this.info = info;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		String text = (String) item.getText();
		Util.openBrowser((Activity) ScanInfo.getContext(info), text);
	}

}
