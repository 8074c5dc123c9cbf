package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;

public class CouponUseConfirmClickListener implements View.OnClickListener {
	final CouponUseDialog dialog;

	public CouponUseConfirmClickListener(CouponUseDialog couponUseDialog) {
		this.dialog = couponUseDialog;
	}

	@Override
	public void onClick(View v) {
		// Sends what 1, which uses the coupon, then dismisses. The cancel button sends 0.
		dialog.handler.sendEmptyMessage(1);
		dialog.dismiss();
	}
}
