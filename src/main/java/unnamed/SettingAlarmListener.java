/*
 * Toggle handler that saves the alarm switch as "Y" or "N" under the key "alarm" and turns the
 * EffectManager on or off to match.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.EffectManager;
import com.kt.nfc.mgr.setting.SettingActivity;

public class SettingAlarmListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;
	public SettingAlarmListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
		SettingActivity.getDb(activity).replaceSetting("alarm", isChecked?"Y":"N");
		EffectManager.get(activity).setEnabled(isChecked);
	}
}
