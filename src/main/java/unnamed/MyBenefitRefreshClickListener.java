package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;

/**
 * M-tic 새로고침: 바코드(잔액)를 다시 요청한다.
 */
public class MyBenefitRefreshClickListener implements View.OnClickListener {
	final MocaPopupMyBenefitDialog dialog;

	public MyBenefitRefreshClickListener(MocaPopupMyBenefitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MocaPopupMyBenefitDialog.requestBarcodeNumberFor(dialog);
	}
}
