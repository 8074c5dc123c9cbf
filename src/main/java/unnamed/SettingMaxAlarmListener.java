/*
 * Toggle handler that stores the max-alarm switch in the settings database under "maxAlarm": "Y"
 * when checked, "N" otherwise.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.setting.SettingActivity;

public class SettingMaxAlarmListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;
	public SettingMaxAlarmListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingActivity.getDb(activity).replaceSetting("maxAlarm", isChecked?"Y":"N");
	}
}
