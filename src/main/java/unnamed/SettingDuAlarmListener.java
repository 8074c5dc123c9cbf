/*
 * Toggle handler for SettingActivity_du that saves the alarm switch as "Y" or "N" under the same
 * "alarm" key and enables or disables the EffectManager to match.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.EffectManager;
import com.kt.nfc.mgr.setting.SettingActivity_du;

public class SettingDuAlarmListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity_du activity;
	public SettingDuAlarmListener(SettingActivity_du activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
		SettingActivity_du.getDb(activity).replaceSetting("alarm", isChecked?"Y":"N");
		EffectManager.get(activity).setEnabled(isChecked);
	}
}
