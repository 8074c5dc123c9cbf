/*
 * Sends each touch on a view to the pack fragment's gesture detector and returns the opposite of
 * its result. It returns true, consuming the event, only when the detector did not handle it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaLayerPopupMembershipPackFragment;

public class PackTouchListener implements View.OnTouchListener {

    final MocaLayerPopupMembershipPackFragment fragment;
    
    public PackTouchListener(MocaLayerPopupMembershipPackFragment f) {
        this.fragment = f;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !(MocaLayerPopupMembershipPackFragment.getGestureDetector(fragment).onTouchEvent(event));
    }

}
