/*
 * Opens a map for the text of the clicked view, which must be a GroupBoxItem or the cast throws.
 * The activity comes from the scan info.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

//지도 창의 Listener
public class MapTextClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;
	
	public MapTextClickListener(ScanInfo scanInfo)
	{
		this.scanInfo = scanInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = (String) ((GroupBoxItem) v).getText();
		Util.openMap((Activity) ScanInfo.getContext(this.scanInfo), text);
	}
}
