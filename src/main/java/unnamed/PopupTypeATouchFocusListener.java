/*
 * On touch down or touch up, gives the view focus if it lacks it. Returning false leaves the event
 * unconsumed, so the view's own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

public class PopupTypeATouchFocusListener implements View.OnTouchListener {
	final PopupWebDialogTypeA dialog;

	public PopupTypeATouchFocusListener(final PopupWebDialogTypeA listener) {
		dialog = listener;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		boolean result;

		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        	if (!v.hasFocus()) {
        		v.requestFocus();
        	}
            break;
		}
		result = false;
		return result;
	}
}
