/*
 * Handles a failed branch list request by posting an empty what 0 message to the fragment's
 * aroundHandler after 500 ms and logging the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

public class BranchListErrorListener implements Response.ErrorListener {
   final AroundFragment fragment;

   public BranchListErrorListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onErrorResponse(VolleyError error) {
      this.fragment.aroundHandler.sendEmptyMessageDelayed(0, 500L);
      Log.d(AroundFragment.getLogTag(), "error:" + error.toString());
   }
}
