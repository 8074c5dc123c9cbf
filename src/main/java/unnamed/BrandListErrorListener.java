/*
 * On a failed brand-list request, logs the error and sends message 0 to the fragment's handler,
 * the same message the success path sends, so initList still runs with whatever brandBean already
 * held.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcoupon.CouponBrandFragment;
import com.rcm.android.util.Log;

public class BrandListErrorListener implements Response.ErrorListener {
    final CouponBrandFragment fragment;

    public BrandListErrorListener(CouponBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.d("CouponBrandFragment","[LoadData][onErrorResponse] VolleyError " + volleyError);

        fragment.handler.sendEmptyMessage(0);
    }
}
