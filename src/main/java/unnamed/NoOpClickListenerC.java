/*
 * Dialog click listener that does nothing when clicked; the DemoActivity it holds goes unread by
 * onClick.
 */
package unnamed;

import android.content.DialogInterface;

import test.ui.DemoActivity;

public class NoOpClickListenerC implements DialogInterface.OnClickListener {
	final DemoActivity activity;

	public NoOpClickListenerC(DemoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
