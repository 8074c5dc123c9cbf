/*
 * Logs every touch event reaching this layout, with its action, pointer count and each pointer's
 * position, then hands it to the MagicFinger's EchossLayout and returns that layout's answer
 * instead of dispatching to its own children.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nortadex.echosdk.EchossLog;
import com.nortadex.echosdk.MagicFinger;

public final class TouchInterceptLayout extends FrameLayout {
    
    private MagicFinger finger;

    
    public TouchInterceptLayout(MagicFinger magicfinger, Context context) {
        super(context);
        finger = magicfinger;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionevent) {
        int pointerCount = motionevent.getPointerCount();

        String str = "MagicFinger e:[" + MagicFinger.eventActionToString(motionevent) + "] touchCount:[" + pointerCount + "] ";
        for (int i = 0; i < pointerCount; i++) {
            float x = motionevent.getX(i);
            float y = motionevent.getY(i);
            // "%.0f" rounds to whole units, so 12.6 logs as 13.
            str += " | " + String.format("%.0f,%.0f", new Object[] { Float.valueOf(x), Float.valueOf(y) });
        }

        EchossLog.d(str + " \n");
        return MagicFinger.getEchossLayout(finger).dispatchTouchEvent(motionevent);
    }
}
