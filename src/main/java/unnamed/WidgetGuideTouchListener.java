/*
 * Touch listener that passes each event to the fragment's gesture detector and returns the inverse
 * of its result, so events the detector does not handle are reported as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.widget.MocaWidgetGuideFragment;

public class WidgetGuideTouchListener implements View.OnTouchListener {
    final MocaWidgetGuideFragment fragment;

    public WidgetGuideTouchListener(MocaWidgetGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !fragment.gestureDetector.onTouchEvent(event);
    }
}
