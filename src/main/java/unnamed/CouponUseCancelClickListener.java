package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;

public class CouponUseCancelClickListener implements View.OnClickListener {
	final CouponUseDialog dialog;
	public CouponUseCancelClickListener(CouponUseDialog couponUseDialog) {
		this.dialog=couponUseDialog;
	}

	@Override
	public void onClick(View v) {
		// Sends what 0 to the dialog's handler before dismissing, as back does. The use button sends 1.
		dialog.handler.sendEmptyMessage(0);
		dialog.dismiss();
	}
}
