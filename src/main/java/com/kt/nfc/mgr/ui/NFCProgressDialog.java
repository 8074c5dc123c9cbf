/*
 * Dialog with no title bar that shows the progress_dialog layout, plus static show helpers that
 * build, configure and display it in one call. The shorter overloads fill in defaults: not
 * indeterminate, not cancelable, no cancel listener.
 */
package com.kt.nfc.mgr.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kt.nfc.mgr.R;

public class NFCProgressDialog extends Dialog {
	
	public NFCProgressDialog(Context context) {
		super(context);
		// Window features must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.progress_dialog);
	}
	
	/**
	 * A null or empty title hides the title view instead of showing it blank.
	 */
	public void setTitle(CharSequence title) {
		TextView t = (TextView)this.findViewById(R.id.title);
		if(title != null && title.length() != 0) {
			t.setText(title);
			t.setVisibility(View.VISIBLE);
		} else {
			t.setVisibility(View.GONE);
		}

	}
	
	public void setMessage(CharSequence message) {
		((TextView)this.findViewById(R.id.message)).setText(message);
	}
	
	/**
     * 검색 버튼을 막는다.
     */
    @Override
    public boolean onSearchRequested() {
    	return false;
    }
	
	public static NFCProgressDialog show(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message, false);
    }

    public static NFCProgressDialog show(Context context, CharSequence title, CharSequence message,
            boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static NFCProgressDialog show(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static NFCProgressDialog show(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    	// Title, message and cancel settings are applied before show, so the dialog opens with
    	// them.
    	NFCProgressDialog dialog = new NFCProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();

        return dialog;
    }

}
