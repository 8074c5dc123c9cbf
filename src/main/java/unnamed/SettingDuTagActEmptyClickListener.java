/*
 * Click handler that does nothing; it holds a SettingActivity_du it never uses.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.setting.SettingActivity_du;

public class SettingDuTagActEmptyClickListener implements View.OnClickListener {
	final SettingActivity_du activity;
	public SettingDuTagActEmptyClickListener(SettingActivity_du activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
