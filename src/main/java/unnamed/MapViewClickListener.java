/*
 * Opens a map for the clicked GroupBoxItem's text with the scan info's activity. It behaves the
 * same as MapTextClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

//지도창의 Listener
public class MapViewClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;
	
	public MapViewClickListener(ScanInfo scanInfo)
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
