package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;

/**
 * 바로사용 팝업이 닫힐 때: 팝업에서 쿠폰을 지웠으면 목록을 다시 그린다.
 */
public class NowUseDialogDismissListener implements DialogInterface.OnDismissListener {
	final BaseAroundFragment fragment;

	public NowUseDialogDismissListener(BaseAroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (((MocaPopupCardUseDialog) dialog).isDelete && fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
