/*
 * Click handler that starts an email to the address stored at construction through Util.sendEmail.
 * It passes null for the next two arguments and false for the flag, and ignores the clicked view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.ScanInfo;

public class EmailAddressClickListener implements View.OnClickListener {

	final ScanInfo info;
	private final String text;
	
	public EmailAddressClickListener(ScanInfo info, String text) {
		this.info = info;
		this.text = text;
	}
	
	@Override
	public void onClick(View view) {
		Util.sendEmail((Activity) ScanInfo.getContext(info), text, null, null, false);		
	}

}
