/*
 * Parses the user's card companies in the same way as the list listener and then chooses a
 * selection. The bean gets retcode, retmsg and the Gson-read cardcompany_list. The my-company list
 * gets an optional ALL entry plus one entry per company, and the loading flag follows whether that
 * list is empty. After the try block, whatever its outcome, a list of exactly one entry becomes
 * the selected company and handler message 7 is sent. Any other size clears the selection and
 * sends message 9.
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

public class MyCardCompanySelectionListener implements Response.Listener<JSONObject> 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public MyCardCompanySelectionListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onResponse(JSONObject response) 
     {
		 parseMyCardCompanySelection(response);
	 }
	 
	public void parseMyCardCompanySelection(JSONObject response) 
	{
	   	try
	   	{
	   		Log.d(TAG, TAG+" my_card_comp response:" + response.toString());
	   		Gson gson = new Gson();
	   		
	   		MocaBenefitCalendarFragment.getMyCardCompany(fragment).retcode = response.getString("retcode");
	   		MocaBenefitCalendarFragment.getMyCardCompany(fragment).retmsg = response.getString("retmsg");
	   		JSONObject data = response.getJSONObject("data");
				
			JSONArray cardcompany_list = data.getJSONArray("cardcompany_list");
				
			  MocaBenefitCalendarFragment.getMyCardCompany(fragment).cardcompany_list = gson.fromJson(cardcompany_list.toString(), new MyCardCompanySelectionTypeToken(this).getType());
				
				
			// ALL is added only when there are two or more companies. A single company therefore
			// leaves the list at size 1, and the step below selects it automatically.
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
				// A parse error still reaches the selection step below, which then works on
				// whatever the my-company list already held.
				Log.d(TAG, TAG+" error json1:" + e.toString());
			}
	   	
	   	// Starting from an empty list: one company gives size 1, which is selected with message 7.
	   	// Two companies give ALL plus two, size 3, so message 9 is sent. No companies give size 0,
	   	// also message 9. Entries left from earlier calls count as well, because the list is never
	   	// cleared here.
	   	if(MocaBenefitCalendarFragment.getMyCompanyList(fragment).size() == 1)
		{
	   		MocaBenefitCalendarFragment.setSelectedCompany(fragment, MocaBenefitCalendarFragment.getMyCompanyList(fragment).get(0));
	   		
	   		MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(7);
	   		
		}
	   	else
	   	{
	   		MocaBenefitCalendarFragment.setSelectedCompany(fragment, null);
		   		
	   		MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(9);
	   	
	   	}
		   	
	 }
}
