/*
 * Volley error callback that logs the failure and posts message 0 to CardCreditMyBCFragment's
 * mhan, the same code BcLoadResponseListener sends after parsing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.rcm.android.util.Log;

public class BcLoadErrorListener implements Response.ErrorListener {
    final CardCreditMyBCFragment fragment;

    public BcLoadErrorListener(CardCreditMyBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(CardCreditMyBCFragment.getLogTag(), "error1:" + error.toString());
        // mLoadBean is not touched here, so the handler sees whatever the bean held before this
        // request.
        fragment.mhan.sendEmptyMessage(0);

    }
}
