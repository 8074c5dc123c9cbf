/*
 * On touch down or touch up, gives the view focus if it lacks it. Returning false leaves every
 * event unconsumed, so scrolling, clicks and text input on the view still work.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

public class PopupTypeBFocusTouchListener implements View.OnTouchListener {
	final PopupWebDialogTypeB dialog;

	public PopupTypeBFocusTouchListener(final PopupWebDialogTypeB dialog) {
		this.dialog = dialog;
	}

	/**
	 * 
	 * Focus 설정
	 * 
	 */
	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
			if (!view.hasFocus()) {
				view.requestFocus();
			}
        	break;
		}
		return false;
	}
}
