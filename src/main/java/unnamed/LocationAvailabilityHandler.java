/*
 * Receives a Location in msg.obj and decides whether the Kailos service applies. Inside the
 * service boundary it stores the building id in ClipKailosConstant and, if an AroundFragment fills
 * center_fragment, asks it to check its current position. Outside the boundary, or when no
 * location arrives, it unregisters Loading2's receiver and falls back to clickLocationNormal.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.rcm.android.util.Log;

public class LocationAvailabilityHandler extends Handler {
    final Loading2 loading;
    public LocationAvailabilityHandler(Loading2 input) {
        loading = input;
    }
    @Override
    public void handleMessage(Message msg) {
        // The cast requires that the sender puts a Location or null in obj; null takes the same
        // path as a location outside the boundary.
        Location loc = (Location) msg.obj;

        Log.d(Loading2.getTag(), "[kailos][isKailosAvailable] handler ~~~~~~~~~~~~~~~~~~~~~~~ IN ");
        Log.d(Loading2.getTag(), "[kailos][isKailosAvailable] loc = " + loc);
        if (loc != null) {
            Log.d(Loading2.getTag(), "[kailos][handleMessage] isInServiceBoundary = " + ClipKailosConstant.KAILOS_VITERBISERVER
                .isInServiceBoundary(loc));
            Log.i(Loading2.getTag(), "[kailos][isKailosAvailable]loc.toString() = " + loc.toString());
            if (ClipKailosConstant.KAILOS_VITERBISERVER.isInServiceBoundary(loc)) {
                ClipKailosConstant.KAILOS_BUILDING_ID = ClipKailosConstant.KAILOS_VITERBISERVER.getBuildingIdIfInServiceBoundary(loc);
                Fragment fmList = loading.getSupportFragmentManager().findFragmentById(R.id.center_fragment);
                // The instanceof test already fails on null; any other fragment in that slot is
                // left alone.
                if (fmList != null && fmList instanceof AroundFragment) {
                    ((AroundFragment) fmList).checkCurrentPosition();
                }
            } else {
                loading.unRegReceiver();
                loading.clickLocationNormal();
            }
        } else {
            loading.unRegReceiver();
            loading.clickLocationNormal();
        }

        super.handleMessage(msg);
    }
}
