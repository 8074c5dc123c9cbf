/*
 * Gives the touched view focus on a press or a release if it does not already have it, because a
 * view only receives key input while focused.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.atcReceiptCalender;

/**
 * 웹뷰 (촛점) 터치 리스너
 */
public class CalenderTouchListener implements View.OnTouchListener{
    private final atcReceiptCalender calender;
    public CalenderTouchListener(atcReceiptCalender act){this.calender = act;}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                if (view.hasFocus() == false) {
                    view.requestFocus();
                }
          break;
        }
        // False leaves the touch unconsumed, so the view still scrolls and clicks as usual.
        return false;
    }
}
