/*
 * Gesture listener that pages the guide's ViewFlipper on horizontal flings. It keeps the
 * fragment's page counter and background in step with the flipper.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.widget.MocaWidgetGuideFragment;
import com.rcm.android.util.Log;

public class WidgetGuideGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MocaWidgetGuideFragment fragment;

    public WidgetGuideGestureListener(MocaWidgetGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        System.out.println(" in onFling() :: ");
        // Flings that drift more than 250 px vertically are rejected, so vertical movement does
        // not turn pages; a null start event is rejected too.
        if (e1 == null || Math.abs(e1.getY() - e2.getY()) > 250.0F)
            return false;
        else {
            // right to left swipe
            if (e1.getX() - e2.getX() > 120.0F
                    && Math.abs(velocityX) > 200.0F) {
                // Next is allowed only while page is below 4, and previous only while it is above
                // 1.
                if(fragment.page < 4){
                    fragment.flipper.showNext();
                    fragment.page++;

                    Log.d("MocaWidgetGuideFragment", "mIntPageIndex : " + fragment.page);
                    fragment.setBackground(fragment.page);
                }
            } else if (e2.getX() - e1.getX() > 120.0F
                    && Math.abs(velocityX) > 200.0F) {
                if(fragment.page > 1){
                    fragment.flipper.showPrevious();
                    fragment.page--;

                    Log.d("MocaWidgetGuideFragment", "mIntPageIndex : " + fragment.page);
                    fragment.setBackground(fragment.page);
                }
            }
        }
        // SimpleOnGestureListener returns false here, so the fling is reported as not consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
