/*
 * Handles a failed stamp registration request by closing the progress dialog and logging the
 * error; the user sees no message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class StampRegErrorListener implements Response.ErrorListener {
   final AroundFragment fragment;

   public StampRegErrorListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onErrorResponse(VolleyError error) {
      DialogUtil.closeProgress();
      Log.d("hbc", "error : " + error.toString());
   }
}
