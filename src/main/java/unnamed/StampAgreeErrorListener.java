/*
 * Handles a failed stamp agreement request by logging the Volley error and showing a short
 * retry-later toast through the fragment's application context.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class StampAgreeErrorListener implements Response.ErrorListener {
   final AroundFragment fragment;

   public StampAgreeErrorListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onErrorResponse(VolleyError error) {
      Log.d("hbc", "error : " + error.toString());
      Toast.makeText(AroundFragment.getAppContext(this.fragment), R.string.stamp_request_failed_retry_later, Toast.LENGTH_SHORT).show();
   }
}
