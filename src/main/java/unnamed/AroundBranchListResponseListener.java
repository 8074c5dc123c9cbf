package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Refreshes aroundMainBean.branch_list in place and can broadcast CHECK_BEACON_RECEIVE. It always
 * schedules handler message 0 after 100 ms.
 */
public class AroundBranchListResponseListener implements Response.Listener {
   final AroundFragment fragment;
   private final boolean sendBeaconBroadcast;

   public AroundBranchListResponseListener(AroundFragment fragment, boolean sendBeaconBroadcast) {
      this.fragment = fragment;
      this.sendBeaconBroadcast = sendBeaconBroadcast;
   }

   public void onResponse(Object response) {
      this.handleBranchListResponse((JSONObject)response);
   }

   public void handleBranchListResponse(JSONObject response) {
      try {
         this.fragment.aroundMainBean.retcode = response.getString("retcode");
         this.fragment.aroundMainBean.retmsg = response.getString("retmsg");
         JSONObject data = response.getJSONObject("data");
         JSONArray branchArray = data.getJSONArray("branch_list");
         Gson gson = new Gson();
         Type listType = (new AroundBranchListTypeToken(this)).getType();
         List branches = (List)gson.fromJson(branchArray.toString(), listType);
         // clear() plus addAll() keeps the same list object, so holders of branch_list see the new
         // rows. If parsing fails before this point, the old rows stay.
         this.fragment.aroundMainBean.branch_list.clear();
         this.fragment.aroundMainBean.branch_list.addAll(branches);
         Intent intent;
         // The broadcast goes out only after a successful parse. LocalBroadcastManager keeps it
         // inside the app process.
         if(this.sendBeaconBroadcast) {
            intent = new Intent("CHECK_BEACON_RECEIVE");
            LocalBroadcastManager.getInstance(AroundFragment.getAppContext(this.fragment)).sendBroadcast(intent);
         }
      } catch (Exception e) {
         DialogUtil.closeProgress();
         Log.d(AroundFragment.getLogTag(), "error json:" + e.toString());
      }

      // This runs even after a parse failure. The distance sort puts the beacon shop first.
      // Clearing beaconSortShop afterwards means it is applied once per value.
      if(!AroundFragment.beaconSortShop.equals("")) {
         Collections.sort(this.fragment.aroundMainBean.branch_list, new AroundDistanceComparator(this.fragment));
         this.fragment.pagerAdapter.updateAll();
         AroundFragment.beaconSortShop = "";
      }

      // The error listener sends the same what 0, but after 500 ms.
      this.fragment.aroundHandler.sendEmptyMessageDelayed(0, 100L);
   }
}
