package unnamed;

import android.view.View;

import com.kt.nfc.mgr.setting.SettingActivity_du;

/**
 * Its click handler does nothing. It only holds the activity.
 */
public class SettingDuEmptyClickListener2 implements View.OnClickListener {
	final SettingActivity_du activity;
	public SettingDuEmptyClickListener2(SettingActivity_du activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
