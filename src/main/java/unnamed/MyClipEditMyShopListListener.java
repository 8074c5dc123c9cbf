package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 이것은 {@code AroundMyCLiPEditFragment}의 {@code getMyShopList()} 메서드 구현 중
 * 일부입니다.
 * 
 *
 */
public class MyClipEditMyShopListListener implements Listener<JSONObject>
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 */
	public MyClipEditMyShopListListener(final AroundMyCLiPEditFragment target)
	{
		fragment = target;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		parseMyShopList(response);
	}

	/**
	 * 클립한 업장 목록을 파싱하고, 연속으로 중복된 업장은 제외합니다.
	 * 
	 * @param response
	 */
	public void parseMyShopList(JSONObject response)
	{
		
		try
        {
            JSONArray array;
            JSONObject jobjInner0;

            final JSONObject jobj = response;
            
            fragment.shopInfo.retcode = jobj.getString("retcode");
            fragment.shopInfo.retmsg = jobj.getString("retmsg");

            jobjInner0 = jobj.getJSONObject("data");
            array = jobjInner0.getJSONArray("my_shop_list");
            
    		Gson gson = new Gson();
			ArrayList<MyShopInfo> shopList = new ArrayList<MyShopInfo>();
			ArrayList<MyShopInfo> shopListTemp = new ArrayList<MyShopInfo>();

			// The TypeToken subclass tells Gson the element type of the list.
			shopList = gson.fromJson(array.toString(), new MyClipEditMyShopListTypeToken(this).getType());

			// Only consecutive duplicates are dropped: ids A, A, B, A give A, B, A.
			String temp="";
			for (int i = 0; i < shopList.size(); i++) 
			{
				MyShopInfo objShopInfo = (MyShopInfo) shopList.get(i);
				// Once an item with a null shop_id is seen, every later item is skipped.
				if(temp != null)
				{
					if (!temp.equals(objShopInfo.shop_id))
					shopListTemp.add(objShopInfo);
				}
				temp = objShopInfo.shop_id;
			}
            
            // Replaced only when parsing succeeds; on any exception the previous list stays.
            fragment.shopInfo.my_shop_list = shopListTemp;

        } 
		catch (Exception e)
        {
            Log.e("AroundMyCLiPEditFragment", "[getMyShopList] Exception " + e);
        }
		
		// 0 goes out on success and failure alike, so the list is always rebuilt.
		fragment.refreshHandler.sendEmptyMessage(0);
	}
}
