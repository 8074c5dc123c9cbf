/*
 * Volley error callback for the brand refresh request. It logs the error, closes the progress
 * dialog, and shows the offline alert on the fragment's activity only when the error text contains
 * NoConnectionError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class CouponBrandRefreshErrorListener implements Response.ErrorListener {
    final MocaCouponBrandFragment fragment;

    public CouponBrandRefreshErrorListener(MocaCouponBrandFragment mocaCouponBrandFragment) {
        this.fragment = mocaCouponBrandFragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("MocaCouponBrandFragment", "[onErrorResponse] VolleyError " + volleyError);
        // Closing comes before the check, so the dialog is dismissed for null and non-connection
        // errors too.
        DialogUtil.closeProgress();
        // The null test guards the toString call; matching on the text means any other error class
        // shows nothing.
        if (volleyError != null && volleyError.toString().contains("NoConnectionError")) {
            DialogUtil.alert(this.fragment.getActivity(), R.string.dialog_offline_msg);
        }
    }
}
