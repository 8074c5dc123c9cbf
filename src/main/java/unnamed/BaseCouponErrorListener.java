package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;
import com.rcm.android.util.Log;

/**
 * Request failures are only logged. The handler gets no message, so the list stays as it was.
 */
public class BaseCouponErrorListener implements Response.ErrorListener {
    /*
     * Attribute
     */
    final BaseCouponFragment fragment;

    /*
     * Constructor
     */
    public BaseCouponErrorListener(final BaseCouponFragment fragment){ this.fragment = fragment; }



    /*
     * Implement Method
     */
    //API 오류 발생 시 수행되는 리스너
    @Override
    public void onErrorResponse(VolleyError error) { Log.d(BaseCouponFragment.getLogTag(), "[LoadData][onErrorResponse] VolleyError " + error); }
}
