/*
 * Parses the JSON reply to a card-list request and stores the result. Gson reads data.bc_card_list
 * into Bc_card_list objects through IxdeDorListTypeToken, Func.toMobileCardList converts them, and
 * Func.updateMobileCardList saves them for the stored context and index. onResponse only forwards
 * to the parser, which can also be called directly.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.Bc_card_list;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IxdeDorListResponseListener implements Listener<JSONObject>
{
	private final Context context;
	private final int index;
	
	/**
	 * Holds the latest converted list; it starts empty and is replaced only when the conversion
	 * succeeds.
	 */
	ArrayList<MobileCardListBean> mobileCardList;
	
	public IxdeDorListResponseListener(Context context, int index)
	{
		this.context = context;
		this.index = index;
		mobileCardList = new ArrayList<MobileCardListBean>();
	}
	
	@Override
	public void onResponse(JSONObject response) 
	{
		parseIxdeDorList(response);	
	}
	
	public void parseIxdeDorList(JSONObject json)
	{
		try
		{
			Gson gson = new Gson();
			ArrayList<Bc_card_list> sampleList = new ArrayList<Bc_card_list>();
			
			// retcode and retmsg are read only for the log. A missing key, data object or array
			// throws a JSONException, which the catch below logs, and then no update is made.
			String retCode = json.getString("retcode");
			String retMsg = json.getString("retmsg");
			JSONObject dataObj = json.getJSONObject("data");
			JSONArray ixdeDorJson = dataObj.getJSONArray("bc_card_list");
			
			// The initial empty list is overwritten here; if Gson throws, control jumps to the
			// catch and the field keeps its earlier value.
			sampleList = gson.fromJson(ixdeDorJson.toString(), new IxdeDorListTypeToken(this).getType());
			mobileCardList = Func.toMobileCardList(sampleList);
			
			Log.d(Func.getLogTag(), "[requestIxdeDorList] retcode: " + retCode + " retmsg : " + retMsg + " bc_card_list.size : " + sampleList.size() + " mobileList.size : " + mobileCardList.size());

			Log.d(Func.getLogTag(), "[requestIxdeDorList] mobileList :" + mobileCardList.size());
			Func.updateMobileCardList(context, mobileCardList, index);
			
		}
		catch(Exception e)
		{
			Log.e(Func.getLogTag(), "[requestIxdeDorList] Exception " + e);
		}
	}
}
