/*
 * Builds a titleless dialog that cannot be cancelled and whose spinner image starts animating as
 * soon as the dialog is constructed.
 */
package com.fendaro.ktclip.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.Window;
import android.widget.ImageView;

import com.fendaro.ktclip.R;

public class CustomProgressDialog extends Dialog {
	public CustomProgressDialog(final Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_progress);
		// The drawable in imageView1 must implement Animatable, or the cast below throws
		// ClassCastException.
		ImageView image = (ImageView) findViewById(R.id.imageView1);

		((Animatable) image.getDrawable()).start();
		setCancelable(false);
	}
}
