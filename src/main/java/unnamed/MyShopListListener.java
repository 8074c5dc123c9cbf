/*
 * Parses the my-shop list response into the fragment's myShopMainBean and then notifies the
 * fragment. retcode and retmsg are copied first, the data.my_shop_list array is turned into
 * MyShopInfo objects through Gson and MyShopListTypeToken, adjacent duplicates are dropped, and
 * the result replaces my_shop_list. A what 9 message carrying the bean is then posted to
 * aroundHandler.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopListListener implements Response.Listener {
   final AroundFragment fragment;

   public MyShopListListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onResponse(Object response) {
      this.parseMyShopList((JSONObject)response);
   }

   public void parseMyShopList(JSONObject response) {
      Log.d("myshop_update", "AroundFragment LoadMyShop onResponse");

      // Any parse failure is logged and swallowed; fields set before the failure stay in the bean,
      // and my_shop_list keeps its previous value.
      try {
         this.fragment.myShopMainBean.retcode = response.getString("retcode");
         this.fragment.myShopMainBean.retmsg = response.getString("retmsg");
         JSONObject data = response.getJSONObject("data");
         JSONArray shopArray = data.getJSONArray("my_shop_list");
         Gson gson = new Gson();
         ArrayList shops = new ArrayList();
         Type listType = new MyShopListTypeToken(this).getType();
         shops = (ArrayList)gson.fromJson(shopArray.toString(), listType);
         String previousShopId = "";
         // Only adjacent repeats are removed: ids A, A, B, A give A, B, A.
         ArrayList uniqueShops = new ArrayList();

         // Skips entries whose shop_id repeats that of the entry just before them
         for(int i = 0; i < shops.size(); ++i) {
            MyShopInfo info = (MyShopInfo)shops.get(i);
            if(previousShopId != null && !previousShopId.equals(info.shop_id)) {
               uniqueShops.add(info);
            }

            previousShopId = info.shop_id;
         }

         shops = uniqueShops;
         this.fragment.myShopMainBean.my_shop_list = shops;
      } catch (Exception e) {
         Log.d(AroundFragment.getLogTag(), "error json:" + e.toString());
      }

      // This message is sent whether or not parsing succeeded.
      Message message = Message.obtain();
      message.what = 9;
      message.obj = this.fragment.myShopMainBean;
      this.fragment.aroundHandler.sendMessage(message);
   }
}
