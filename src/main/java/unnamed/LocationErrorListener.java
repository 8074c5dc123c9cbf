package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.rcm.android.util.Log;

/**
 * Logs a Volley failure at debug level and sends empty message 1 to the popup's handler.
 * GpsPayloadResponseListener sends the same message, so the handler runs on success and failure
 * alike.
 */
public class LocationErrorListener implements Response.ErrorListener
{
    final MocaCouponPopupLocation popup;

    public LocationErrorListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onErrorResponse (VolleyError error)
    {
        Log.d (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[onResponse] VolleyError " + error);

        this.popup.handler.sendEmptyMessage (1);
    }
}
