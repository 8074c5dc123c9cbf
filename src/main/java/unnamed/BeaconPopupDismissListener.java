/*
 * When the beacon popup is dismissed, this starts beacon setup through the global app object and
 * records in preferences and on Loading2 that the popup was shown. It then starts GPS location.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.Loading2;

public class BeaconPopupDismissListener implements DialogInterface.OnDismissListener {
    final Loading2 loading;
    public BeaconPopupDismissListener(Loading2 input) {
        loading = input;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        Loading2.getGlobalApps(loading).InitBeacon();
        loading.prefs.setPrefBool("BEACON_IS_POPUP", true);
        loading.beaconPopupShown = true;
        Loading2.startGpsLocation(loading);
    }
}
