/*
 * Touch handler that consumes only ACTION_MOVE events, so drags never reach the view's own
 * handling while presses and releases still do.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

public class WebDialogTouchListener implements View.OnTouchListener {
    final PopupWebDialogTypeA dialog;

    public WebDialogTouchListener(PopupWebDialogTypeA dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
