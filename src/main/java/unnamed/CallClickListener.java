/*
 * Starts a call to a number fixed at construction, using the activity held by the scan info. The
 * clicked view is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.ScanInfo;

//전화하기 버튼의 Listener
public class CallClickListener implements View.OnClickListener
{
	final ScanInfo	scanInfo;
	
	private final String	text;
	
	public CallClickListener(ScanInfo scanInfo, String text)
	{
		this.scanInfo = scanInfo;
		this.text = text;
	}
	
	@Override
	public void onClick(View v)
	{
		Util.call((Activity) ScanInfo.getContext(this.scanInfo), this.text);
	}
}
