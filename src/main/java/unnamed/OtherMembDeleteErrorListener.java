/*
 * Volley error listener for the other-membership delete request. It only logs the error, so the
 * edit screen's edited flag and button state stay unchanged on failure.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.rcm.android.util.Log;

public class OtherMembDeleteErrorListener implements ErrorListener {
   final MocaMembershipEditFragment fragment;
   
   public OtherMembDeleteErrorListener(MocaMembershipEditFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void onErrorResponse(VolleyError error) {
      Log.d("MocaMainMembershipEditFragment", "[DeleteOtheMemb][onErrorResponse] VolleyError " + error);
   }   
}
