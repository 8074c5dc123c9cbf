/*
 * Pages the barcode pack in response to flings. A fling counts only when its vertical distance is
 * at most 250 pixels, its horizontal distance is over 120 and its horizontal speed is over 200. A
 * leftward fling raises the pack's page index and a rightward one lowers it, and each change is
 * followed by showPage with the new index.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewPack;
import com.rcm.android.util.Log;

/*
 * Turns horizontal flings into page changes of the barcode pager.
 */
public class BarcodeFlingListener extends GestureDetector.SimpleOnGestureListener {
    final MocaMembershipBarcodeViewPack pack;

    public BarcodeFlingListener(MocaMembershipBarcodeViewPack pack) {
        super();
        this.pack = pack;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        Log.d("MocaMembershipBarcodeViewPack", "in onFling()");

        // SimpleOnGestureListener's onFling returns false, so this method returns false whether or
        // not a page changed.
        boolean returnValue = false;
        // ignore mostly vertical flings and an empty list
        if(e1 != null && !(Math.abs(e1.getY() - e2.getY()) > 250)
                && (MocaMembershipBarcodeViewPack.getCouponIds(pack) == null
                || MocaMembershipBarcodeViewPack.getCouponIds(pack).size() != 0)) {
            // Going forward needs a non-null, non-empty list and stops at index 10 or at the last
            // page: with 3 coupons, index 1 moves to 2, and index 2 stays.
            if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                //page가 10장 이상은 안넘도록
                if(MocaMembershipBarcodeViewPack.getPageIndex(pack) < 10 && MocaMembershipBarcodeViewPack.getCouponIds(pack) != null && MocaMembershipBarcodeViewPack.getCouponIds(pack).size() > 0 && MocaMembershipBarcodeViewPack.getPageIndex(pack)+1<MocaMembershipBarcodeViewPack.getCouponIds(pack).size()) {
                    MocaMembershipBarcodeViewPack.setPageIndex(pack, MocaMembershipBarcodeViewPack.getPageIndex(pack) + 1);

                    MocaMembershipBarcodeViewPack.showPage(pack, MocaMembershipBarcodeViewPack.getPageIndex(pack));
                }
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                // Going back only needs the index to be above 0; the list is not checked here.
                if(MocaMembershipBarcodeViewPack.getPageIndex(pack) > 0) {
                    MocaMembershipBarcodeViewPack.setPageIndex(pack, MocaMembershipBarcodeViewPack.getPageIndex(pack) -1);

                    MocaMembershipBarcodeViewPack.showPage(pack, MocaMembershipBarcodeViewPack.getPageIndex(pack));
                }
            }

            returnValue = super.onFling(e1, e2, velocityX, velocityY);
        }

        return returnValue;
    }
}
