/*
 * Toggle handler that stores the direct-URL switch in the settings database under "directUrl": "Y"
 * when checked, "N" otherwise.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.setting.SettingActivity;

public class SettingDirectUrlListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;
	public SettingDirectUrlListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingActivity.getDb(activity).replaceSetting("directUrl", isChecked?"Y":"N");
		
	}
}
