/*
 * Volley request filter whose apply returns true for every request, so handing it to
 * RequestQueue.cancelAll cancels everything in that queue.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;

public class CardRequestFilter implements RequestQueue.RequestFilter {
    final CardMobileCardFragment fragment;

    public CardRequestFilter(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.RequestQueue.RequestFilter
    public boolean apply(Request<?> request) {
        return true;
    }
}
