package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * A failed request closes the progress dialog that the page load opened and says so in a toast.
 * The handler gets no message, so the list stays as it was.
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
    public void onErrorResponse(VolleyError error) {
        Log.d(BaseCouponFragment.getLogTag(), "[LoadData][onErrorResponse] VolleyError " + error);
        DialogUtil.closeProgress();
        Toast.makeText(GlobalApps.mGlobalContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
    }
}
