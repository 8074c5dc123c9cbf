/*
 * Toggle handler that stores the direct-call switch in the settings database under "directCall":
 * "Y" when checked, "N" otherwise.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.setting.SettingActivity;

public class SettingDirectCallListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;
	public SettingDirectCallListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingActivity.getDb(activity).replaceSetting("directCall", isChecked?"Y":"N");
	}
}
