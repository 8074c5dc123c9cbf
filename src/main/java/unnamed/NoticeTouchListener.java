/*
 * Touch handler that sets urlChanged on every event, keeping the timeout from closing the dialog,
 * and consumes only ACTION_MOVE, so drags never reach the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

public class NoticeTouchListener implements View.OnTouchListener {
    final PopupNoticeDialog dialog;

    public NoticeTouchListener(PopupNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PopupNoticeDialog.setUrlChanged(true);
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
