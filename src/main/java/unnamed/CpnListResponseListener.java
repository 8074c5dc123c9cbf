/*
 * Volley success listener for the coupon list. It copies retcode and retmsg into the fragment's
 * couponBean, converts data.cpn_list into an ArrayList of Cpn_list with Gson, and sends message 2
 * to the fragment's handler whether or not parsing succeeded.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class CpnListResponseListener implements Listener<JSONObject> {
   final MocaMembershipDetailFragment fragment;
   
   public CpnListResponseListener(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void onResponse(JSONObject response) {
      parseResponse(response);
   }
   
   /**
    * A missing key or parse error is caught and logged, so fields set before the failure keep
    * their new values. For example, if "data" is missing, retcode and retmsg update but cpn_list
    * keeps its previous value.
    */
   public void parseResponse(JSONObject response) {
      Log.d("MocaMembershipDetailFragment", "[hjkim]response:" + response.toString());
      
      try {
         fragment.couponBean.retcode = response.getString("retcode");
         fragment.couponBean.retmsg  = response.getString("retmsg");
         
         // cpn_list parsing
         JSONArray result_array = response.getJSONObject("data").getJSONArray("cpn_list");
         Gson gson = new Gson();
         // The TypeToken subclass keeps the generic element type for Gson. Without it, Gson would
         // produce untyped map elements.
         fragment.couponBean.cpn_list = gson.fromJson(result_array.toString(), 
               new CpnListResponseTypeToken(this).getType());
         
         Log.d("MocaMembershipDetailFragment", "[hjkim]mybean.cpn_list size :"+fragment.couponBean.cpn_list.size());
         
      }
      catch (Exception e) {
         Log.e("MocaMembershipDetailFragment", "[onResponse] Exception " + e);
      }
      
      // This sits outside the try, so the handler is notified after a failed parse as well as a
      // successful one.
      fragment.mHandler.sendEmptyMessage(2);
   }
}
