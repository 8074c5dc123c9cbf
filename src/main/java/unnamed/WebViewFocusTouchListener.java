/*
 * On a press or a release, requests focus for an unfocused view so it can take key input.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.atcExWebVw;

/**
 * 웹뷰 (촛점) 터치 리스너
 */
public class WebViewFocusTouchListener implements View.OnTouchListener {
    private final atcExWebVw activity;

    public WebViewFocusTouchListener(atcExWebVw act) {
        this.activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returning false leaves the touch unconsumed for the view's own handling.
        return false;
    }
}
