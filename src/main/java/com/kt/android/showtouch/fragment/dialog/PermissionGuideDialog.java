/*
 * A translucent dialog that shows the permission guide layout and hands its close image and
 * confirm button to click listeners from the unnamed package, each given this dialog. A back press
 * posts message 0 to the caller's handler before the default back handling runs, so the caller
 * learns about that exit path.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.kt.android.showtouch.R;

import unnamed.PermissionGuideConfirmListener;
import unnamed.PermissionGuideCancelListener;

public class PermissionGuideDialog extends Dialog {

	private final String TAG = PermissionGuideDialog.class.getSimpleName();

	Context context = null;
	ViewPager viewPager = null;
	ImageView closeImage;
	Button confirmButton;
	public Handler handler;

	/**
	 * The handler is required for back presses, since onBackPressed calls it without a null check.
	 */
	public PermissionGuideDialog(Context context, Handler handler) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.handler = handler;
	}

	/**
	 * This constructor ignores both extra arguments and leaves handler null, so the public field
	 * must be set before the user can press back.
	 */
	protected PermissionGuideDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_permission_guide);
		
		closeImage = (ImageView)this.findViewById(R.id.permission_dialog_close);
		closeImage.setOnClickListener(new PermissionGuideConfirmListener(this));
		confirmButton = (Button)this.findViewById(R.id.permission_dialog_confirm_button);
		confirmButton.setOnClickListener(new PermissionGuideCancelListener(this));
		
	}

	@Override
	public void onBackPressed() {
		// The message is sent before super.onBackPressed so the handler is notified while the
		// dialog is still being closed.
		handler.sendEmptyMessage(0);
		super.onBackPressed();
	}

	@Override
	public boolean isShowing() {
		return super.isShowing();
	}
}
