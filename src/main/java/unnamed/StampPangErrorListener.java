/*
 * Volley error callback for the Pang stamp list. It reports the failed load to the fragment as a
 * null list with no more pages, then closes the progress dialog registered under the fragment's
 * log tag. The page counter stays as it was.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.menu.StampPangFragment;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

public class StampPangErrorListener implements Response.ErrorListener {
    final StampPangFragment fragment;

    public StampPangErrorListener(StampPangFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        Log.d(StampPangFragment.getLogTag(this.fragment), "onErrorResponse");
        this.fragment.NotifyLoadDataResult(null, false);
        ProgressUtil.getInstance().closeProgress(StampPangFragment.getLogTag(this.fragment));
    }
}
