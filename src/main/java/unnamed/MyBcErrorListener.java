/*
 * Volley error listener for the My BC fragment that logs the error text and then triggers the host
 * activity's back navigation, so a failed request leaves this screen.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.rcm.android.util.Log;

public class MyBcErrorListener implements ErrorListener {
	
	final CardCreditMyBCFragment fragment;
	
	
	public MyBcErrorListener(CardCreditMyBCFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(CardCreditMyBCFragment.getClassTag(), "error1:" + error.toString());
		fragment.getActivity().onBackPressed();
	}
}
