/*
 * Fills the fragment's full card-company state from a card company list response. The retcode and
 * retmsg values go into the all-card-company bean, and Gson deserializes data.cardcompany_list
 * into that bean's cardcompany_list. Each entry is then copied into the fragment's all-company
 * list as a CardCompanyListData with the flag false. Handler message 0 follows in every case,
 * including after a parse error.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.new_bean.CardCompanyBean.Cardcompany_list;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardCompanyListListener implements Response.Listener<JSONObject> 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public CardCompanyListListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onResponse(JSONObject response) 
     {
		parseCardCompanyList(response);
	 }
	 
	 public void parseCardCompanyList(JSONObject response) 
	 {
	    	try
	    	{
	    		Gson gson = new Gson();
	    		
				// The retcode and retmsg values are stored before the data part is read. A
				// response without data therefore still updates them before the exception is
				// caught.
				MocaBenefitCalendarFragment.getAllCardCompany(fragment).retcode = response.getString("retcode");
				MocaBenefitCalendarFragment.getAllCardCompany(fragment).retmsg = response.getString("retmsg");
				JSONObject data = response.getJSONObject("data");
				
				JSONArray cardcompany_list = data.getJSONArray("cardcompany_list");
				
				
				MocaBenefitCalendarFragment.getAllCardCompany(fragment).cardcompany_list = gson.fromJson(cardcompany_list.toString(), new CardCompanyListTypeToken(this).getType());
				
				for(int i=0; i<MocaBenefitCalendarFragment.getAllCardCompany(fragment).cardcompany_list.size(); i++)
				{
					Cardcompany_list item = MocaBenefitCalendarFragment.getAllCardCompany(fragment).cardcompany_list.get(i);
					CardCompanyListData cardCompanyItem = new CardCompanyListData(item.cardcompany_id, item.cardcompany_brand, item.cardcompany_name, false);
					
					// Entries are appended and the list is not cleared first, so a second response
					// adds its companies after the ones already there.
					MocaBenefitCalendarFragment.getAllCompanyList(fragment).add(cardCompanyItem);
				}
				
				
			} catch (Exception e) 
			{
				Log.d(TAG, TAG+" error json1:" + e.toString());
			}
	    	
			MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(0);
	 }
}
