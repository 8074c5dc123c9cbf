/*
 * Consumes only ACTION_MOVE events by returning true, so drags never reach the view's own
 * handling. Down, up and all other actions return false and pass through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

public class PopupTypeCMoveTouchListener implements View.OnTouchListener {
	final PopupWebDialogTypeC dialog;

	public PopupTypeCMoveTouchListener(final PopupWebDialogTypeC dialog) {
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
		}
		return false;
	}
}
