/*
 * Volley success listener for the other-membership delete. It logs the response, reads retcode and
 * retmsg, and then marks the edit fragment as edited, which enables its button.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class OtherMembDeleteListener implements Listener<JSONObject> {
   final MocaMembershipEditFragment fragment;
   
   public OtherMembDeleteListener(MocaMembershipEditFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void onResponse(JSONObject response) {
      handleDeleteResponse(response);
   }
   
   public void handleDeleteResponse(JSONObject response) {
      Log.d("MocaMainMembershipEditFragment", "res:" + response.toString());
      
      try {
         // The two reads only check that the keys exist. A missing key throws a JSONException,
         // which skips the edited flag and is logged. When both keys are present, the screen is
         // marked edited whatever their values.
         response.getString("retcode");
         response.getString("retmsg");
         
         MocaMembershipEditFragment.setEditedFlag(fragment, true); // 수정됨 표시
         MocaMembershipEditFragment.setButtonEnabled(fragment, MocaMembershipEditFragment.isEdited(fragment));
      }
      catch (Exception e) {
         Log.e("MocaMainMembershipEditFragment", "[DeleteOtherMemb][onResponse] Exception " + e);
      }
   }
}
