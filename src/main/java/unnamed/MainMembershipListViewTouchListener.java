/*
 * Passes every touch on the view to the membership list's gesture detector and returns the
 * detector's result. The gesture listener's callbacks then handle scrolling, taps and long
 * presses, and events the detector does not recognize stay unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.view.MainMembershipListView;

public class MainMembershipListViewTouchListener implements View.OnTouchListener {

    final MainMembershipListView listView;

    public MainMembershipListViewTouchListener(final MainMembershipListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(final View v,
                           final MotionEvent event) {
        return MainMembershipListView.getGestureDetector(this.listView)
                .onTouchEvent(event);
    }

}
