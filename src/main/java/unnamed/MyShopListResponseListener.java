/*
 * Parses the JSON reply to a my-shop list request and hands the shop list to Func.updateMyShopList
 * with the context and shop type given at construction. The reply needs retcode, retmsg and a data
 * object holding my_shop_list. A missing key throws inside the try and is logged, and then no
 * update is made.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopListResponseListener implements Listener<JSONObject>
{
	private final Context context;
	private final int shopType;
	
	public MyShopListResponseListener(Context context, int shopType)
	{
		this.context = context;
		this.shopType = shopType;
	}
	
	@Override
	public void onResponse(JSONObject response) 
	{
		parseMyShopList(response);
	}

	public void parseMyShopList(JSONObject json)
	{
		try
		{
			Gson gson = new Gson();
			ArrayList<MyShopListBean> sampleList = new ArrayList<MyShopListBean>();
			
			// retcode and retmsg only feed the debug log; the list is passed on without checking
			// either value.
			String retCode = json.getString("retcode");
			String retMsg = json.getString("retmsg");
			JSONObject dataObj = json.getJSONObject("data");
			JSONArray ixdeDorJson = dataObj.getJSONArray("my_shop_list");
			
			// Gson reads the array into MyShopListBean elements through MyShopListBeanListTypeToken.
			sampleList = gson.fromJson(ixdeDorJson.toString(), new MyShopListBeanListTypeToken(this).getType());
			
			Log.d(Func.getLogTag(), "[requestMyShop] retcode: " + retCode + " retmsg : " + retMsg + " my_shop_list.size : " + sampleList.size());
			
			// An empty JSON array still reaches this call, as an empty list.
			Func.updateMyShopList(context, sampleList, shopType);
		}
		catch(Exception e)
		{
			Log.d(Func.getLogTag(), "[requestMyShop] Exception " + e);
		}
	}
}
