/*
 * Volley request filter that selects every request; RequestQueue.cancelAll uses such a filter to
 * pick requests, and returning true picks each one.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;

public class AcceptAllRequestFilter implements RequestFilter {

final CardCreditFragment fragment;

	public AcceptAllRequestFilter(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public boolean apply(Request<?> request) {
		// No field of the request is checked.
		return true;
	}

}
