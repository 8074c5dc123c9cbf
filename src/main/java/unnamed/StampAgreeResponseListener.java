/*
 * Handles the stamp agreement response, which arrives as a JSON string. On success the agree
 * dialog is dismissed, a confirmation toast appears and the stamp description opens for the
 * fragment's stored stamp code and pending shop id; any other outcome shows the retry-later toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import com.kt.android.showtouch.R;

public class StampAgreeResponseListener implements Response.Listener {

   final AroundFragment fragment;

   public StampAgreeResponseListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onResponse(Object response) {
      this.handleStampAgreeResponse((String)response);
   }

   public void handleStampAgreeResponse(String response) {
      Log.d("hbc", "response : " + response.toString());

      try {
         JSONObject result = new JSONObject(response.toString());
         // Success requires retcode exactly OK and retmsg exactly success; a missing key makes get
         // throw JSONException, which lands in the catch.
         if(result.get("retcode").equals("OK") && result.get("retmsg").equals("success")) {
            AroundFragment.getAgreeDialog(this.fragment).dismiss();
            Toast.makeText(AroundFragment.getAppContext(this.fragment), R.string.stamp_agreed, Toast.LENGTH_SHORT).show();
            AroundFragment.openStampDescription(this.fragment, AroundFragment.getStampCode(this.fragment), AroundFragment.getPendingShopId(this.fragment));
            // Returning here skips the failure toast below.
            return;
         }

         Toast.makeText(AroundFragment.getAppContext(this.fragment), R.string.stamp_request_failed_retry_later, Toast.LENGTH_SHORT).show();
      } catch (JSONException e) {
         Toast.makeText(AroundFragment.getAppContext(this.fragment), R.string.stamp_request_failed_retry_later, Toast.LENGTH_SHORT).show();
         Log.e(AroundFragment.getLogTag(), "[stampAgreePhone] JSONException " + e);
      }

   }
}
