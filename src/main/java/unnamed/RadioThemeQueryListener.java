/*
 * On a dialog click, builds an Intent for ThemeQueryActivity with the checked radio button's id as
 * the "type" extra. When that id equals 308, the activity's onActivityResult is called at once
 * with result code 308, and the screen is not launched. Any other id starts the activity for a
 * result under the stored request code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;

import test.ui.DemoActivity;
import test.ui.ThemeQueryActivity;

public class RadioThemeQueryListener implements DialogInterface.OnClickListener {
	final DemoActivity activity;
	private final int requestCode;
	private final RadioGroup group;
	public RadioThemeQueryListener(DemoActivity activity, RadioGroup group, int requestCode){
		this.activity = activity;
		this.group = group;
		this.requestCode = requestCode;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, ThemeQueryActivity.class);
		intent.putExtra("type", group.getCheckedRadioButtonId());
		if(group.getCheckedRadioButtonId() == 308){
			activity.onActivityResult(requestCode, 308, intent);
		}else {
			activity.startActivityForResult(intent, requestCode);			
		}
	}
}
