/*
 * On a failed detail request, logs the error and sends message 0 like the success path, so
 * CouponDetailActivityHandler still builds the screen from mycean's existing content and closes
 * the progress dialog.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;
import com.rcm.android.util.Log;

public class CouponDetailErrorListener implements Response.ErrorListener {
    final CouponDetailActivity activity;

    public CouponDetailErrorListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.d(CouponDetailActivity.getLogTag(),"[LoadData][onErrorResponse] VolleyError " + volleyError);

        activity.handler.sendEmptyMessage(0);
    }
}
