/*
 * Dialog whose back key can be sent to a listener. Without a listener, the platform's default back
 * handling applies.
 */
package com.kt.nfc.mgr.tag;

import android.app.Dialog;
import android.content.Context;

public class EmptyDialog extends Dialog { 
	
	public EmptyDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public EmptyDialog(Context context) {
		super(context);
	}
	
	public EmptyDialog$OnBackpressEmptyDialogListener mOnBackpress;

	
	public void setOnBackpress(EmptyDialog$OnBackpressEmptyDialogListener listener) {
		mOnBackpress = listener;
	}
	
	@Override
	public void onBackPressed() {
		// A listener that is set replaces the default entirely, so the dialog is dismissed only if
		// the listener does it.
		if(mOnBackpress != null) {
			mOnBackpress.onBackpressEmptyDialog();
		} else {
			super.onBackPressed();
		}
	}
}
