/*
 * Volley error listener that discards every error, so a failed request leaves the search screen's
 * state and views as they were.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * Error listener that ignores errors.
 */
public class NoOpErrorListener implements Response.ErrorListener {
	public NoOpErrorListener(CardCreditNewSearch search) {
		this.search = search;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		;
	}
}
