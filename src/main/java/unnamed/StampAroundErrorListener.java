/*
 * A Volley error callback for the nearby-stamp request. It logs the failure, shows the empty view
 * and closes the progress indicator.
 */
package unnamed;

import com.android.volley.Response;
import android.view.View;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

public class StampAroundErrorListener implements Response.ErrorListener {
    final StampAroundFragment fragment;

    public StampAroundErrorListener(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        Log.d(StampAroundFragment.getLogTag(this.fragment), "onErrorResponse");
        StampAroundFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
        // closeProgress is keyed by the fragment's log tag, the same key the response and location
        // callbacks here use.
        ProgressUtil.getInstance().closeProgress(StampAroundFragment.getLogTag(this.fragment));
    }
}
