/*
 * On a dialog button click, opens GeocodeQueryActivity for a result under the stored request code.
 * The checked radio button's id is sent as the "type" extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;

import test.ui.DemoActivity;
import test.ui.GeocodeQueryActivity;

public class GeocodeQueryListener implements DialogInterface.OnClickListener {
	final DemoActivity activity;
	private final int requestCode;
	private final RadioGroup group;
	public GeocodeQueryListener(DemoActivity activity, RadioGroup group, int requestCode){
		this.activity = activity;
		this.group = group;
		this.requestCode = requestCode;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, GeocodeQueryActivity.class);
		// If no button is checked, getCheckedRadioButtonId gives -1, and that value is sent as is.
		intent.putExtra("type", group.getCheckedRadioButtonId());
		activity.startActivityForResult(intent, requestCode);
	}

}
