/*
 * Volley error listener for the coupon list request. It sends message 2 to the fragment's handler,
 * the same message the success listener sends, and then logs the error.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.rcm.android.util.Log;

public class CpnListErrorListener implements ErrorListener {
   final MocaMembershipDetailFragment fragment;
   
   public CpnListErrorListener(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void onErrorResponse(VolleyError error) {
      // Because failure also sends 2, the fragment's follow-up step runs either way and sees
      // whatever couponBean currently holds.
      fragment.mHandler.sendEmptyMessage(2);
      Log.d("MocaMembershipDetailFragment", "[LoadCpnList][onErrorResponse] VolleyError " + error);
   }
}
