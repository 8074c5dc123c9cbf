/*
 * Volley error listener that ignores the error: nothing is logged, no progress dialog is closed,
 * and the fragment is left as it was.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;

public class EmptyCardErrorListener implements ErrorListener {

final CardCreditFragment fragment;

	public EmptyCardErrorListener(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}


}
