/*
 * On a failed coupon-list request, sends message 0 to the fragment's handler, the same message the
 * success listener sends. Whatever the handler does for a finished load therefore also runs after
 * an error. The error is then logged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.rcm.android.util.Log;

public class MembershipPackAddNewCouponErrorListener implements Response.ErrorListener {

    final MocaMembershipPackAddNewCouponFragment owner;

    public MembershipPackAddNewCouponErrorListener(MocaMembershipPackAddNewCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.handler.sendEmptyMessage( 0 );
        Log.d("MocaMembershipPackAddNewCouponFragment", "[LoadCpnList][onErrorResponse] VolleyError " + error);
    }
}
