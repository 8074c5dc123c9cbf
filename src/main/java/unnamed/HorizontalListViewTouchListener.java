/*
 * Forwards every touch on the view to the list's gesture detector and returns the detector's
 * answer. This lets the gesture listener's callbacks drive scrolling and clicks, and events the
 * detector does not recognize are left unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.view.HorizontalListView;

public class HorizontalListViewTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    public HorizontalListViewTouchListener(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(final View v,
                           final MotionEvent event) {
        return HorizontalListView.getGestureDetector(this.listView)
                .onTouchEvent(event);
    }

}
