/*
 * Volley error listener for the My BC fragment whose callback is empty, so request failures are
 * dropped without logging or any change to the screen.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;

public class IgnoringErrorListener implements ErrorListener {
	
	final CardCreditMyBCFragment fragment;
	
	
	public IgnoringErrorListener(CardCreditMyBCFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
