/*
 * Click handler that does nothing; it keeps a SettingActivity reference it never reads.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.setting.SettingActivity;

public class SettingMaxAlarmEmptyClickListener implements View.OnClickListener {
	final SettingActivity activity;
	public SettingMaxAlarmEmptyClickListener(SettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
