/*
 * Click handler that starts an SMS using the number and body of the SMSTag stored at construction.
 * It passes the ScanInfo's context without an Activity cast.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.SMSTag;
import com.kt.nfc.mgr.ui.ScanInfo;

public class SmsSendClickListener implements View.OnClickListener {
	final ScanInfo info;
	private final SMSTag tag;
	
	public SmsSendClickListener(ScanInfo info, SMSTag tag) {
		this.info = info;
		this.tag = tag;
	}
	
	@Override
	public void onClick(View view) {
		Util.sendSms(ScanInfo.getContext(info), tag.getNum(), tag.getBody());
	}

}
