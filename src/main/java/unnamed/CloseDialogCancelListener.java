/*
 * Makes a dialog cancel behave like a positive-button click, sent to the supplied click listener
 * or to the shared close listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.kt.nfc.mgr.MocaUtil;

/**
 * 다이얼로그 취소 시 주어진 리스너(없으면 닫기 리스너)를 호출하는 리스너
 */
public class CloseDialogCancelListener  implements DialogInterface.OnCancelListener {
	private final DialogInterface.OnClickListener listener;
	public CloseDialogCancelListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if(listener != null) {
			// Passing BUTTON_POSITIVE (-1) means the receiver cannot tell a cancel from a real
			// positive click.
			this.listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
		} else {
			MocaUtil.CLOSE_DIALOG_LISTENER.onClick(dialog, Dialog.BUTTON_POSITIVE);
		}
	}

}
