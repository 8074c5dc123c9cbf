/*
 * Runs when a dialog button is clicked. It reads x, y, input coordinate type and output coordinate
 * type as raw strings from four text fields in the dialog layout. It hands them to the activity in
 * an Intent's extras by calling the activity's onActivityResult directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import test.ui.DemoActivity;
import test.ui.R;

public class CoordinateInputListener implements DialogInterface.OnClickListener {
	final DemoActivity activity;
	private final int requestCode;
	private final RelativeLayout layout;
	public CoordinateInputListener(DemoActivity activity, RelativeLayout layout, int requestCode){
		this.activity = activity;
		this.layout = layout;
		this.requestCode = requestCode;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String x = ((EditText)layout.findViewById(R.id.edittext1)).getText().toString();
		String y = ((EditText)layout.findViewById(R.id.edittext2)).getText().toString();
		String inCoordType = ((EditText)layout.findViewById(R.id.edittext3)).getText().toString();
		String outCoordType = ((EditText)layout.findViewById(R.id.edittext4)).getText().toString();
		Intent intent = new Intent();
		intent.putExtra("x", x);
		intent.putExtra("y", y);
		intent.putExtra("inCoordType", inCoordType);
		intent.putExtra("outCoordType", outCoordType);
		// requestCode is passed as both the request code and the result code, and the strings are
		// sent unparsed.
		activity.onActivityResult(requestCode, requestCode, intent);
	}
}
