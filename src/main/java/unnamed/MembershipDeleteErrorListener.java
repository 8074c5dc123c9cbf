/*
 * Handles a failed membership delete request by logging the Volley error under the fragment's log
 * tag. Nothing is shown to the user and no state changes.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.rcm.android.util.Log;

public class MembershipDeleteErrorListener implements Response.ErrorListener {
    /*
     * Attribute
     */
    final CardMemberShipFragment fragment;

    /*
     * Constructor
     */
    public MembershipDeleteErrorListener(final CardMemberShipFragment fragment){ this.fragment = fragment;}

    /*
     * Implement Method
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteOtherMemb][onErrorResponse] VolleyError "+error);
    }
}
