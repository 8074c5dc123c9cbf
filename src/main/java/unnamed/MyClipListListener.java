/*
 * Parses the clip-list response into fragment.shopInfo. It copies retcode and retmsg, turns
 * data.my_shop_list into MyShopInfo objects with Gson, and drops each entry whose shop_id repeats
 * the one just before it. Whether parsing succeeds or not, what 3 is then sent to the fragment's
 * refreshHandler so the list is redrawn.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLipFragment;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyClipListListener implements Listener<JSONObject>
{

	final AroundMyCLipFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 */
	public MyClipListListener(final AroundMyCLipFragment target)
	{
		fragment = target;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		parseClipList(response);
	}

	public void parseClipList(JSONObject response)
	{
		try
        {
            final JSONObject jobj = response;
            fragment.shopInfo.retcode = jobj.getString("retcode");
            fragment.shopInfo.retmsg = jobj.getString("retmsg");

            JSONObject jobjInner0 = jobj.getJSONObject("data");
            JSONArray array = jobjInner0.getJSONArray("my_shop_list");

    		Gson gson = new Gson();
			ArrayList<MyShopInfo> shopList = new ArrayList<MyShopInfo>();
			ArrayList<MyShopInfo> shopListTemp = new ArrayList<MyShopInfo>();

			// The TypeToken subclass supplies the full generic ArrayList<MyShopInfo> type that
			// Gson needs.
			shopList = gson.fromJson(array.toString(), new MyClipListTypeToken(this).getType());

			String temp="";
			// Only adjacent repeats are removed: ids A, A, B, A give A, B, A.
			for (int i = 0; i < shopList.size(); i++) 
			{
				MyShopInfo objShopInfo = (MyShopInfo) shopList.get(i);
				if(temp != null)
				{
					if (!temp.equals(objShopInfo.shop_id))
					shopListTemp.add(objShopInfo);
				}
				temp = objShopInfo.shop_id;
			}
            
			fragment.shopInfo.my_shop_list = shopListTemp;
        }
		catch (Exception e)
        {
            // A missing key or a parse error leaves my_shop_list as it was, although retcode and
            // retmsg may already have been overwritten.
            Log.d(fragment.tag, "[LoadMyShopList][onResponse] Exception " + e);
        }
		
		fragment.refreshHandler.sendEmptyMessage(3);
	}
}
