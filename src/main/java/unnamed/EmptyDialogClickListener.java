/*
 * A dialog click listener whose onClick is empty, for a button that should take no action of its
 * own.
 */
package unnamed;

import android.content.DialogInterface;

import test.ui.DemoActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener{
	final DemoActivity activity;

	public EmptyDialogClickListener(DemoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//do nothing
	}
	
}
