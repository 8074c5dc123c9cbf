/*
 * Opens a map for the text of a group box item given at construction, using the scan info's
 * activity. The text is read at click time, whatever view was clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

//지도바구니의 Listener
public class MapItemClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;
	
	private final GroupBoxItem item;
	
	public MapItemClickListener(ScanInfo scanInfo, GroupBoxItem item)
	{
		this.scanInfo = scanInfo;
		
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = (String) this.item.getText();
		Util.openMap((Activity) ScanInfo.getContext(this.scanInfo), text);
	}
}
