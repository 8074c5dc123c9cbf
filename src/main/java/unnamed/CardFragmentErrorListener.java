/*
 * Volley error callback for the card fragment's requests. A failure produces only a debug log line
 * under the fragment's tag, carrying the error's toString text, with no UI change.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.rcm.android.util.Log;

public class CardFragmentErrorListener implements Response.ErrorListener {
    final CardMobileCardFragment fragment;

    public CardFragmentErrorListener(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), "error2:" + error.toString());
    }
}
