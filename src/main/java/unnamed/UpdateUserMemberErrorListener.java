/*
 * Volley error listener for the user-membership update request. It only logs the error at error
 * level under the fragment's log tag and changes no fragment state.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.rcm.android.util.Log;

public class UpdateUserMemberErrorListener implements com.android.volley.Response.ErrorListener {
	final CardMemberShipFragment clickListener2;

	public UpdateUserMemberErrorListener(CardMemberShipFragment clickListener22) {
		this.clickListener2 = clickListener22;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(CardMemberShipFragment.getLogTag(this.clickListener2), "[UpdateUserMember] VolleyError " + error);
	}
}
