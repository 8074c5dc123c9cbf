/*
 * Shows a translucent, title-less coupon-use confirmation whose use and cancel buttons are wired
 * in onCreate to listener classes that receive this dialog. The public handler is how results
 * reach the caller, and back sends it what 0 before closing.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import unnamed.CouponUseConfirmClickListener;
import unnamed.CouponUseCancelClickListener;
import com.kt.android.showtouch.R;

public class CouponUseDialog extends Dialog {
    private final String couponUseDialogTag = CouponUseDialog.class.getSimpleName();
    Context context = null;
    public Handler handler = null;
    Button useButton = null;
    Button cancelButton = null;

    public CouponUseDialog(Context context, Handler handler) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;

        this.handler = handler;
    }

    /**
     * Takes only the context; the cancelable flag and cancel listener are not used.
     */
    protected CouponUseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_use);
        cancelButton = (Button) findViewById(R.id.btn_coupon_use_cancel);
        cancelButton.setOnClickListener(new CouponUseCancelClickListener(this));
        useButton = (Button) findViewById(R.id.btn_coupon_use);
        useButton.setOnClickListener(new CouponUseConfirmClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The message goes out before super.onBackPressed, which cancels the dialog because it is
        // cancelable by default.
        handler.sendEmptyMessage(0);
        super.onBackPressed();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
