/*
 * Starts a call to the text of the clicked view, which must be a GroupBoxItem or the cast throws.
 * The activity comes from the scan info.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

//전화하기 텍스트 창의 Listener
public class CallTextClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;

	public CallTextClickListener(ScanInfo scanInfo)
	{
		this.scanInfo = scanInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = (String) ((GroupBoxItem) v).getText();
		Util.call((Activity) ScanInfo.getContext(this.scanInfo), text);
	}
}
