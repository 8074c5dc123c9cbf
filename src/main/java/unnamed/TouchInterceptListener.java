/*
 * Lets the memo field take drag gestures from a parent that would otherwise intercept them. Every
 * touch first cancels the fragment's warning toast. While the finger is down or moving, the memo
 * field's parent is told not to intercept, and on up or any other action interception is allowed
 * again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;

public class TouchInterceptListener implements View.OnTouchListener {

    final MocaMembershipAddDirectFragment fragment;

    public TouchInterceptListener(MocaMembershipAddDirectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(MocaMembershipAddDirectFragment.getWarningToast(fragment) != null) {
            MocaMembershipAddDirectFragment.getWarningToast(fragment).cancel();
        }

        int action = event.getAction();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                MocaMembershipAddDirectFragment.getMemoEdit(fragment).getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
            default:
                MocaMembershipAddDirectFragment.getMemoEdit(fragment).getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
