package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllClipListResponseListener implements Response.Listener {
   final AroundFragment fragment;

   public AllClipListResponseListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onResponse(Object response) {
      this.handleClipListResponse((JSONObject)response);
   }

   /**
    * Replaces clipBean.clip_list with the parsed list. On any parse error the old list is kept,
    * and message 2 is sent either way.
    */
   public void handleClipListResponse(JSONObject response) {
      try {
         this.fragment.clipBean.retcode = response.getString("retcode");
         this.fragment.clipBean.retmsg = response.getString("retmsg");
         JSONObject data = response.getJSONObject("data");
         JSONArray clipArray = data.getJSONArray("clip_list");
         Gson gson = new Gson();
         ArrayList clips = new ArrayList();
         Type listType = (new AllClipListTypeToken(this)).getType();
         // The TypeToken keeps Clip_list as the element type. The empty ArrayList made above is
         // discarded.
         clips = (ArrayList)gson.fromJson(clipArray.toString(), listType);
         this.fragment.clipBean.clip_list = clips;
      } catch (Exception e) {
         Log.d(AroundFragment.getLogTag(), "error json:" + e.toString());
      }

      this.fragment.aroundHandler.sendEmptyMessage(2);
   }
}
