/*
 * Gives a touched view focus on press or release when it does not already have it, and never
 * consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.atcReceiptDetail;

public class ReceiptTouchListener
implements View.OnTouchListener {
    final atcReceiptDetail detail;

    public ReceiptTouchListener(atcReceiptDetail asd) {
        super();
        this.detail = asd;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean rest;

        switch (event.getAction()) {
        case 0:
        case 1:
            rest = (v.hasFocus() ? false : true);

            if (rest) {
                v.requestFocus();
            }

        // Cases 0 and 1 (ACTION_DOWN, ACTION_UP) fall through to this point. Returning false
        // therefore lets the view's own touch handling run for every action.
        case 2:
        default:
            return false;
        }
    }
}
