/*
 * Volley error listener for the picture fragment whose callback is empty. A failed request
 * therefore produces no log line, message or UI change.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;

public class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
	final CardCreditPictureFragment fragment;

	public EmptyErrorListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
