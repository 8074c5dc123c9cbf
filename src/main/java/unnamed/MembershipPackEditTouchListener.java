package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackEditFragment;

public class MembershipPackEditTouchListener implements View.OnTouchListener {
    final MocaMembershipPackEditFragment owner;
    public MembershipPackEditTouchListener(MocaMembershipPackEditFragment owner){
        this.owner = owner;
    }
    // Reports the event as handled only when the gesture detector did not consume it
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event reaches the gesture detector first; returning false also lets the view's own
        // onTouchEvent run.
        if (MocaMembershipPackEditFragment.getGestureDetector(owner).onTouchEvent(event))
            return false;
        else
            return true;
    }
}
