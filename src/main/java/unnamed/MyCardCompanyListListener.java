/*
 * Builds the fragment's my-company list from the user's card company response. The retcode, retmsg
 * and Gson-read cardcompany_list are stored in the my-card-company bean. When there are two or
 * more companies, an entry with id "0" and brand "ALL" (flag true) is added first, and then each
 * company is added with the flag false. The loading flag is set last, from whether that list is
 * empty. No handler message is sent.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.new_bean.CardCompanyBean.Cardcompany_list;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCardCompanyListListener implements Response.Listener<JSONObject> 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public MyCardCompanyListListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onResponse(JSONObject response) 
     {
		 parseMyCardCompanyList(response);
	 }
	 
	public void parseMyCardCompanyList(JSONObject response) 
	{
	   	try
	   	{
	   		Log.d(TAG, TAG+" my_card_comp response:" + response.toString());
	   		Gson gson = new Gson();
	   		
	   		MocaBenefitCalendarFragment.getMyCardCompany(fragment).retcode = response.getString("retcode");
	   		MocaBenefitCalendarFragment.getMyCardCompany(fragment).retmsg = response.getString("retmsg");
	   		JSONObject data = response.getJSONObject("data");
				
			JSONArray cardcompany_list = data.getJSONArray("cardcompany_list");
				
			  MocaBenefitCalendarFragment.getMyCardCompany(fragment).cardcompany_list = gson.fromJson(cardcompany_list.toString(), new MyCardCompanyListTypeToken(this).getType());
				
				
			// The ALL entry needs more than one company. One company gives a list holding just
			// that company, while three companies give ALL plus three, four entries in all.
			if(MocaBenefitCalendarFragment.getMyCardCompany(fragment).cardcompany_list.size() > 1)
			{
			   	 CardCompanyListData allCompanyItem = new CardCompanyListData("0", "ALL", "", true);
			   	 MocaBenefitCalendarFragment.getMyCompanyList(fragment).add(allCompanyItem);
			}
				
				for(int i=0; i<MocaBenefitCalendarFragment.getMyCardCompany(fragment).cardcompany_list.size(); i++)
				{
					Cardcompany_list item = MocaBenefitCalendarFragment.getMyCardCompany(fragment).cardcompany_list.get(i);
					CardCompanyListData cardCompanyItem = new CardCompanyListData(item.cardcompany_id, item.cardcompany_brand, item.cardcompany_name, false);
					
					MocaBenefitCalendarFragment.getMyCompanyList(fragment).add(cardCompanyItem);
				}
				
				
				// setLoadingMyCards gets false when the list holds any entry and true when it is
				// empty. The list is appended to and never cleared here, so entries left from
				// earlier responses count too.
				if(MocaBenefitCalendarFragment.getMyCompanyList(fragment) != null && MocaBenefitCalendarFragment.getMyCompanyList(fragment).size() > 0)
				{
					MocaBenefitCalendarFragment.setLoadingMyCards(fragment, false);
				}
				else
				{
					MocaBenefitCalendarFragment.setLoadingMyCards(fragment, true);
				}
				
				
			} catch (Exception e) 
			{
				// An exception anywhere above skips the loading-flag update entirely.
				Log.d(TAG, TAG+" error json1:" + e.toString());
			}
	 }
}
