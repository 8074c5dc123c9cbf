/*
 * Click handler that sends an SMS with the SMSTag's number and body through Util.sendSms. It uses
 * the ScanInfo's context as-is, and the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.SMSTag;
import com.kt.nfc.mgr.ui.ScanInfo;

public class SmsTagClickListener implements View.OnClickListener {
	final ScanInfo info;
	private final SMSTag tag;
	
	public SmsTagClickListener(ScanInfo info, SMSTag tag) {
		this.info = info;
		this.tag = tag;
	}
	
	@Override
	public void onClick(View view) {
		Util.sendSms(ScanInfo.getContext(info), tag.getNum(), tag.getBody());
	}
}
