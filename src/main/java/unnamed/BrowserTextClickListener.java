/*
 * Opens the browser on the text of the clicked view itself, using the scan info's activity. The
 * view must be a GroupBoxItem, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

//인터넷창의 Listener
public class BrowserTextClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;
	
	public BrowserTextClickListener(ScanInfo scanInfo)
	{
		this.scanInfo = scanInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = (String) ((GroupBoxItem) v).getText();
		Util.openBrowser((Activity) ScanInfo.getContext(this.scanInfo), text);
	}
}
