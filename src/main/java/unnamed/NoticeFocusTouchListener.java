/*
 * Touch handler that sets the shared urlChanged flag, which makes the timeout task skip closing
 * the dialog on its next tick, and gives the view focus on press or release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

public class NoticeFocusTouchListener implements View.OnTouchListener {
    final PopupNoticeDialog dialog;

    public NoticeFocusTouchListener(PopupNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PopupNoticeDialog.setUrlChanged(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it itself.
        return false;
    }
}
