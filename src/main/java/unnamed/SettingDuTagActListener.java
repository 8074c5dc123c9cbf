/*
 * Toggle handler that saves the switch state as the boolean preference "TagAct" through
 * Util.setIsPref on every change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.setting.SettingActivity_du;

public class SettingDuTagActListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity_du activity;
	public SettingDuTagActListener(SettingActivity_du activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
		Util.setIsPref(activity,"TagAct", isChecked);
	}
}
