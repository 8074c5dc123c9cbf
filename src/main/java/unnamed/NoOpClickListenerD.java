/*
 * Dialog click listener with an empty onClick; it stores a DemoActivity that onClick never
 * touches.
 */
package unnamed;

import android.content.DialogInterface;

import test.ui.DemoActivity;

public class NoOpClickListenerD implements DialogInterface.OnClickListener {
	final DemoActivity activity;

	public NoOpClickListenerD(DemoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
