/*
 * On touch down or touch up, gives the view focus if it lacks it. Returning false leaves every
 * event unconsumed, so scrolling, clicks and text input on the view still work.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

public class PopupTypeCFocusTouchListener implements View.OnTouchListener {
	final PopupWebDialogTypeC dialog;

	public PopupTypeCFocusTouchListener(final PopupWebDialogTypeC dialog) {
		this.dialog = dialog;
	}

	/**
	 * 
	 * Focus 설정
	 * 
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
        	break;
		}
		return false;
	}
}
