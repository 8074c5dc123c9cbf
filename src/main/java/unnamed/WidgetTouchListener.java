/*
 * Feeds each touch on the view to the activity's gesture detector and returns the opposite of its
 * result: true when the detector did not handle the event, false when it did.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;

public class WidgetTouchListener implements View.OnTouchListener {
    final MocaWidgetBarcodeViewActivity activity;

    public WidgetTouchListener(MocaWidgetBarcodeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return (!MocaWidgetBarcodeViewActivity.getGestureDetector(activity).onTouchEvent(event));
    }
}
