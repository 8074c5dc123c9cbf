/*
 * Consumes only ACTION_MOVE events by returning true, so drags never reach the view's own
 * handling. Down, up and all other actions return false and pass through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

public class PopupTypeBMoveTouchListener implements View.OnTouchListener {
	final PopupWebDialogTypeB dialog;

	public PopupTypeBMoveTouchListener(final PopupWebDialogTypeB dialog) {
		this.dialog = dialog;
	}

	/**
	 * 
	 * 영역이동 Touch Event Handler
	 * 
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			return false;
		}
	}
}
