/*
 * Feeds every touch on its view to the fragment's gesture detector. Returning false when the
 * detector consumes the event lets the view's own touch handling run, while returning true stops
 * it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackDetailDirectFragment;

public class MembershipPackDetailDirectTouchListener implements View.OnTouchListener {
    final MocaMembershipPackDetailDirectFragment owner;

    public MembershipPackDetailDirectTouchListener(MocaMembershipPackDetailDirectFragment owner) {
        this.owner = owner;
    }

    // Reports the event as handled only when the gesture detector did not consume it
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MocaMembershipPackDetailDirectFragment.getGestureDetector(owner).onTouchEvent(event))
            return false;
        else
            return true;
    }
}
