/*
 * When the my-benefit popup is dismissed, re-initialises the fragment with the my-shop refresh
 * flag set, but only if the dialog reports a deletion.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;

// 마이매장 팝업 다이얼로그 닫힐때 [리프레쉬 해야함]
public class MyBenefitDismissListener implements DialogInterface.OnDismissListener {

	final AroundFragment fragment;
	public MyBenefitDismissListener(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The cast expects this listener on a MocaPopupMyBenefitDialog; any other dialog type
		// throws ClassCastException.
		MocaPopupMyBenefitDialog myDlg = (MocaPopupMyBenefitDialog) dialog;
		if (myDlg.isDelete) {
			fragment.mMyShopRefresh = true;
			fragment.Init();
		}
	}

}
