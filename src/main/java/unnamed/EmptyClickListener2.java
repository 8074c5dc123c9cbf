package unnamed;

import android.content.DialogInterface;

import test.ui.DemoActivity;

/**
 * Dialog button handler that does nothing of its own when clicked.
 */
public class EmptyClickListener2 implements DialogInterface.OnClickListener{
	final DemoActivity activity;

	public EmptyClickListener2(DemoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//do nothing
	}
	
}
