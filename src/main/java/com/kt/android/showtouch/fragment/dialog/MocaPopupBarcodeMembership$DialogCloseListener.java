package com.kt.android.showtouch.fragment.dialog;

import android.content.DialogInterface;

/**
 * 팝업 dismiss시 이벤트 처리를 위한 인터페이스
 */
public interface MocaPopupBarcodeMembership$DialogCloseListener {
	
	/**
	 * Called from onDismiss after the dialog closes, before screen brightness is restored.
	 */
	public void DialogClose(DialogInterface dialog);
}
