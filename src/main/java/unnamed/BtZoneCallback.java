/*
 * Handles the result of a zone request. On result code 1 it logs the BtZoneResponse. When the
 * return code is B0000 and GIGAServiceMonitor.isZoneMatch accepts the response with the token
 * listener, it passes the response to handleBtZone.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.GIGAServiceMonitor;
import com.kt.beacon.network.data.BtZoneResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.utils.LogBeacon;

public class BtZoneCallback implements BaseRequest.ResultListener {

    @Override
    public void onResult2(final Context context, int resultCode, BaseRequest request) {
        if (resultCode == 1) {
            BtZoneResponse response = (BtZoneResponse) request.getResult();
            LogBeacon.toDevice("BTzone : \n" + response.toString());
            // Any other return code is only logged. So is a non-success result code, in the outer
            // else.
            if (response.getReturn_code().equals("B0000")) {
                if (GIGAServiceMonitor.isZoneMatch(context, response, GIGAServiceMonitor.getTokenListener())) {
                    GIGAServiceMonitor.handleBtZone(context, response);
                }
            } else {
                LogBeacon.e("token fail!");
            }
        } else {
            LogBeacon.e("token fail!");
        }
    }
}
