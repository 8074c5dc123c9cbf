/*
 * Volley error callback for the coupon info request. It first sends message 2 to the fragment's
 * handler, the same code a good response sends. It then logs the error and shows the offline alert
 * only when the error text contains NoConnectionError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class CouponInfoErrorListener implements Response.ErrorListener {
    final MocaCouponInfoFragment fragment;

    public CouponInfoErrorListener(MocaCouponInfoFragment mocaCouponInfoFragment) {
        this.fragment = mocaCouponInfoFragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Sent before logging and alerting, so the handler's work is queued on every error,
        // including null.
        this.fragment.handler.sendEmptyMessage(2);
        Log.e("MocaCouponInfoFragment", "[onErrorResponse] VolleyError " + volleyError);
        if (volleyError != null && volleyError.toString().contains("NoConnectionError")) {
            DialogUtil.alert(this.fragment.getActivity(), R.string.dialog_offline_msg);
        }
    }
}
