/*
 * Turns horizontal flings on the barcode widget screen into coupon paging. The coupon index is
 * read and written through the activity's static accessors, and the coupon is redrawn with
 * showCouponAt. Gestures with no start event or too much vertical travel are rejected before any
 * paging.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;
import com.rcm.android.util.Log;

public class WidgetFlingListener extends GestureDetector.SimpleOnGestureListener {
    final MocaWidgetBarcodeViewActivity activity;

    public WidgetFlingListener(MocaWidgetBarcodeViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, float velocityY) {
    	
    	Log.d(MocaWidgetBarcodeViewActivity.getTagName(this.activity), "in onFling()");

        // More than 250 px of vertical travel counts as a non-horizontal gesture; e2 is used
        // without a null check.
        if(e1 == null || Math.abs(e1.getY() - e2.getY()) > 250) return false;

        // An empty, non-null coupon list stops here; a null list goes on, and the bounds checks
        // below then block any move.
        if(MocaWidgetBarcodeViewActivity.getCouponIds(this.activity) != null && MocaWidgetBarcodeViewActivity.getCouponIds(this.activity).size() == 0) {
            return false;
        }

        // Leftward swipe: more than 120 px of travel and over 200 px/s of speed moves one coupon
        // forward. The index must stay under 10 and under size − 1, so with 3 coupons index 1
        // becomes 2, and at index 2 nothing happens.
        if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {

            if(MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity) < 10 && MocaWidgetBarcodeViewActivity.getCouponIds(this.activity) != null && MocaWidgetBarcodeViewActivity.getCouponIds(this.activity).size() > 0
                    && MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity) + 1 < MocaWidgetBarcodeViewActivity.getCouponIds(this.activity).size()  ) {
            	MocaWidgetBarcodeViewActivity.setCouponIndex(this.activity, MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity) + 1);
                MocaWidgetBarcodeViewActivity.showCouponAt(this.activity, MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity));
            }
            
        } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {

            // A rightward swipe of the same size and speed goes back one coupon and stops at index
            // 0.
            if(MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity) > 0) {
            	MocaWidgetBarcodeViewActivity.setCouponIndex(this.activity, MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity) - 1);
                MocaWidgetBarcodeViewActivity.showCouponAt(this.activity, MocaWidgetBarcodeViewActivity.getCouponIndex(this.activity));
            }
        }

        // Returns the base class result, false for SimpleOnGestureListener, even when a page
        // change happened.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

}
