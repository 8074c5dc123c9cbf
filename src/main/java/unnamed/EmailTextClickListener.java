/*
 * Starts an email to the text of the clicked view, which must be a GroupBoxItem, with the scan
 * info's activity. sendEmail gets null, null and false for its other arguments.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

//이메일 창의 Listener
public class EmailTextClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;
	
	public EmailTextClickListener(ScanInfo scanInfo)
	{
		this.scanInfo = scanInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = (String) ((GroupBoxItem) v).getText();
		Util.sendEmail((Activity) ScanInfo.getContext(this.scanInfo), text, null, null, false);
	}
}
