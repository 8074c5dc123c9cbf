package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;

public class CouponUseCancelClickListener implements View.OnClickListener {
	final CouponUseDialog dialog;

	public CouponUseCancelClickListener(CouponUseDialog couponUseDialog) {
		this.dialog = couponUseDialog;
	}

	@Override
	public void onClick(View v) {
		// Sends what 1, the cancel counterpart of the confirm button's 0, then dismisses.
		dialog.handler.sendEmptyMessage(1);
		dialog.dismiss();
	}
}
