/*
 * Click handler that passes its SettingActivity_du to Util.nfcCheck on every click, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.setting.SettingActivity_du;

public class NfcCheckClickListener implements View.OnClickListener {
	final SettingActivity_du activity;
	public NfcCheckClickListener(SettingActivity_du activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Util.nfcCheck(activity);
	}
}
