/*
 * On a dialog click, starts RouteSearchActivity for a result. The constructor's type is used both
 * as the "type" extra and as the request code, and the checked radio button's id is sent as
 * "type_opt".
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;

import test.ui.DemoActivity;
import test.ui.RouteSearchActivity;

public class RouteSearchListener implements DialogInterface.OnClickListener {
	final DemoActivity activity;
	private final int type;
	private final RadioGroup group;
	public RouteSearchListener(DemoActivity activity, int type, RadioGroup group){
		this.activity = activity;
		this.type = type;
		this.group = group;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, RouteSearchActivity.class);
		intent.putExtra("type", type);
		// If no radio button is checked, -1 is sent.
		intent.putExtra("type_opt", group.getCheckedRadioButtonId());
		activity.startActivityForResult(intent, type);
	}
}
