/*
 * On a failed shop-list request, logs the error and closes the progress dialog; a not-connected
 * alert is shown only for Volley's NoConnectionError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class CouponAllErrorListener implements Response.ErrorListener {
    final CouponAllFragment fragment;

    public CouponAllErrorListener(CouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.d("CouponAllFragment","[LoadData][onErrorResponse] VolleyError " + volleyError);

        DialogUtil.closeProgress();

        // Matched by text: Throwable.toString starts with the class name, so other failures such
        // as timeouts close the progress dialog silently.
        if (volleyError != null && (volleyError.toString().contains("NoConnectionError"))) {
            DialogUtil.alert(CouponAllFragment.getAllActivity(fragment), R.string.network_not_connected_short);
        }
    }
}
