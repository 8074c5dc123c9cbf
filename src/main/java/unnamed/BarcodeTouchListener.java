/*
 * Hands every touch on the view to the pack's gesture detector.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewPack;

/*
 * Passes touches to the gesture detector of the barcode pager.
 */
public class BarcodeTouchListener implements View.OnTouchListener {
    final MocaMembershipBarcodeViewPack pack;

    public BarcodeTouchListener(MocaMembershipBarcodeViewPack pack) {
        this.pack = pack;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's result is inverted, so a touch it consumes is reported as not handled.
        return !MocaMembershipBarcodeViewPack.getGestureDetector(pack).onTouchEvent(event);
    }
}
