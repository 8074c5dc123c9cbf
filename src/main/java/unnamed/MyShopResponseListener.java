/*
 * A Volley success callback for the my-shop request. It reads data.my_shop_list from the JSON body
 * and uses Gson, with MyShopTypeToken, to turn it into MyShopListBean objects. It stores them on
 * the activity, then shows the list and closes the progress dialog.
 */
package unnamed;

import com.google.gson.Gson;
import com.android.volley.Response.Listener;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopResponseListener implements Listener {
	final MocaWidgetConfigActivity activity;

	public MyShopResponseListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleMyShopResponse((JSONObject) response);
	}

	public void handleMyShopResponse(JSONObject response) {
		Log.d(activity.TAG, "[loadMyShop] response : " + response.toString());
		try {

			JSONObject mData = response.getJSONObject("data");
			JSONArray jsonArray = mData.getJSONArray("my_shop_list");
			Gson gson = new Gson();

			// If data or my_shop_list is missing, the exception is only logged and myShopBeanList
			// keeps its previous value. showMyshop and closeProgress still run afterwards.
			activity.myShopBeanList = (ArrayList) gson.fromJson(jsonArray.toString(),
					new MyShopTypeToken(this).getType());
		} catch (Exception e) {
			Log.e(activity.TAG, "[loadMyshop] Exception " + e);
		}
		activity.showMyshop();
		DialogUtil.closeProgress();
	}
}
