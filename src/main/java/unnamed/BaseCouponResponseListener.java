package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseCouponResponseListener implements Response.Listener<JSONObject> {
    /*
     * Attribute
     */
    final BaseCouponFragment fragment;

    /*
     * Constructor
     */
    public BaseCouponResponseListener(final BaseCouponFragment fragment){ this.fragment = fragment; }



    /*
     * Implement Method
     */
    @Override
    public void onResponse(JSONObject response) { parseCouponList(response); }

    //API 응답시 자동으로 수행되는 리스너
    public void parseCouponList(JSONObject response){
        // Fields are assigned in order, so a failure midway leaves earlier ones updated. The
        // exception is logged, shop_list is emptied, and the handler is still messaged so that it
        // closes the progress dialog without adding the previous page again.
        try{
            JSONObject jObject;
            JSONArray jArray;

            //각 결과를 내부 변수에 할당하기
            fragment.mybean.retcode = response.getString("retcode");
            fragment.mybean.retmsg = response.getString("retmsg");

            jObject = response.getJSONObject("data");
            fragment.mybean.total_count = jObject.getInt("total_count");
            jArray = response.getJSONObject("data").getJSONArray("shop_list");

            Gson gson = new Gson();
            // The TypeToken subclass carries ArrayList<Shop_list>, so Gson builds typed elements
            // rather than maps.
            Type typeToken =  new BaseCouponShopListTypeToken(this).getType();
            fragment.mybean.shop_list = gson.fromJson(jArray.toString(), typeToken);

        }catch (Exception e){ Log.e(BaseCouponFragment.getLogTag(), "[LoadPage][onResponse] Exception " + e); fragment.mybean.shop_list = new ArrayList<>(); }

        //화면 구성하기 위한 핸들러에 구성 요청하기
        fragment.handler.sendEmptyMessage(0);
    }
}
