/*
 * Handles the stamp registration response, which arrives as a JSON string. A successful reply
 * stores data.shop_id as the fragment's stamp code and data.shop_nm as its pending shop id. It
 * then shows the agree dialog, opens the stamp description, or toasts the reason neither is
 * possible. Failure replies show the retry-later toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import com.kt.android.showtouch.R;

public class StampRegResponseListener implements Response.Listener {
   final AroundFragment fragment;

   public StampRegResponseListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onResponse(Object response) {
      this.handleStampRegResponse((String)response);
   }

   public void handleStampRegResponse(String response) {
      Log.d("hbc", "response : " + response.toString());
      // The dialog is closed before parsing, so it goes away on every path.
      DialogUtil.closeProgress();

      try {
         JSONObject result = new JSONObject(response.toString());
         if(result.get("retcode").equals("OK") && result.get("retmsg").equals("success")) {
            JSONObject data = result.getJSONObject("data");
            AroundFragment.setStampCode(this.fragment, data.getString("shop_id"));
            AroundFragment.setPendingShopId(this.fragment, data.getString("shop_nm"));
            // A popup_yn of Y takes priority, so the agree dialog is shown even when a stamp code
            // is present.
            if(data.getString("popup_yn").equals("Y")) {
               AroundFragment.showAgreeDialogFor(this.fragment);
            } else if(AroundFragment.getStampCode(this.fragment) != null && !AroundFragment.getStampCode(this.fragment).equals("")) {
               AroundFragment.openStampDescription(this.fragment, AroundFragment.getStampCode(this.fragment), AroundFragment.getPendingShopId(this.fragment));
            } else {
               // With no usable stamp code, the retry-later text is used unless partner_status is
               // present. An rc of 40113 picks the stamp_unavailable_store text, and any other rc
               // shows the partner's rm text as is.
               String message = this.fragment.getResources().getString(R.string.stamp_request_failed_retry_later);
               if(!data.isNull("partner_status")) {
                  if(data.getJSONObject("partner_status").getString("rc").equals("40113")) {
                     message = this.fragment.getResources().getString(R.string.stamp_unavailable_store);
                  } else {
                     message = data.getJSONObject("partner_status").getString("rm");
                  }
               }

               Toast.makeText(AroundFragment.getAppContext(this.fragment), message, Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(AroundFragment.getAppContext(this.fragment), R.string.stamp_request_failed_retry_later, Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         // A JSON error, including a missing key, is only logged, and no toast is shown.
         DialogUtil.closeProgress();
         Log.e(AroundFragment.getLogTag(), "[checkStampReg] Exception " + e);
      }

   }
}
