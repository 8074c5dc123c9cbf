/*
 * Dialog click handler that opens ConsonantQueryActivity for a result. It passes the id of the
 * checked radio button as the "type" extra and uses the request code given at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;

import test.ui.ConsonantQueryActivity;
import test.ui.DemoActivity;

/**
 * Consonant 조회 화면으로 이동하기 위한 Listener
 *
 */
public class StartConsonantQueryListener implements DialogInterface.OnClickListener {
	final DemoActivity activity;
	private final RadioGroup group;
	private final int requestCode;

	public StartConsonantQueryListener(DemoActivity activity, RadioGroup group, int requestCode){
		this.activity = activity;
		this.group = group;
		this.requestCode = requestCode;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, ConsonantQueryActivity.class);
		// getCheckedRadioButtonId returns -1 when no button is checked, and that -1 is passed on
		// as the type.
		int id = group.getCheckedRadioButtonId();
		intent.putExtra("type", id);
		activity.startActivityForResult(intent, requestCode);
	}


}
