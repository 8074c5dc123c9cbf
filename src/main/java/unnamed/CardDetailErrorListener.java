/*
 * Volley error callback for the card detail load. It logs the error, closes the progress dialog
 * and makes the empty message view visible, so a failed request leaves the screen in its empty
 * state instead of waiting on a spinner.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class CardDetailErrorListener implements Response.ErrorListener {
    final CardMobileCardDetailFragment fragment;

    public CardDetailErrorListener(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        Log.e(CardMobileCardDetailFragment.getTag(this.fragment), "[LoadData][onErrorResponse] VolleyError " + error);

        DialogUtil.closeProgress();
        CardMobileCardDetailFragment.getEmptyMessageView(this.fragment).setVisibility(View.VISIBLE);
    }
}
