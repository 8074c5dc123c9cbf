/*
 * Handles a Volley request failure for the location popup by logging it under the popup's tag and
 * sending empty message 0. AreaListResponseListener sends the same message after parsing, so the
 * popup's handler runs whether or not the request worked.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.rcm.android.util.Log;

public class AreaListErrorListener implements Response.ErrorListener
{
    final MocaCouponPopupLocation popup;

    public AreaListErrorListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onErrorResponse (VolleyError error)
    {
        Log.e (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[onErrorResponse] VolleyError " + error);
        this.popup.handler.sendEmptyMessage (0);
    }
}
