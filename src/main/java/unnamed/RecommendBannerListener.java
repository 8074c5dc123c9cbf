/*
 * Loads recommendation banners into the fragment's banner adapter and then moves on to the benefit
 * search. The progress dialog is closed first, and Gson deserializes data.recom_event_list into
 * banner items. Message 6 then goes to the handler and requestBenefitSearch is called, both of
 * them even when parsing threw.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarRecommendBannerData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendBannerListener implements Response.Listener<JSONObject> 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public RecommendBannerListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onResponse(JSONObject response) 
     {
		  parseRecommendBanners(response);
	 }
	 
	 public void parseRecommendBanners(JSONObject response) 
	 {
		  // The dialog is closed before parsing, so it is dismissed even if the response turns out
		  // to be malformed.
		  DialogUtil.closeProgress();
		  
	    	try
	    	{
	    		Log.d(TAG, TAG+" recom_banner response:" + response.toString());
	    		
	    		Gson gson = new Gson();
				JSONObject data = response.getJSONObject("data");
				
				JSONArray recom_event_list = data.getJSONArray("recom_event_list");
				
				// An empty array gets a fresh empty list instead of a Gson result, so the
				// adapter's old banners are replaced by nothing. A missing key throws and leaves
				// the adapter unchanged.
				if(recom_event_list.length() > 0)
				{
					
					ArrayList<BenefitCalendarRecommendBannerData> itemList = gson.fromJson(recom_event_list.toString(), new RecommendBannerTypeToken(this).getType());
					
					MocaBenefitCalendarFragment.getRecomBannerAdapter(fragment).setList(itemList);
				}
				else
				{
					ArrayList<BenefitCalendarRecommendBannerData> itemList = new ArrayList<BenefitCalendarRecommendBannerData>();
					MocaBenefitCalendarFragment.getRecomBannerAdapter(fragment).setList(itemList);
				}
				
				
			} catch (Exception e) 
			{
				Log.d(TAG, TAG+" error json1:" + e.toString());
			}
	    	
			MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(6);
			
			// The benefit search is requested only after the banners have been handled, which
			// chains the two requests in this order.
			fragment.requestBenefitSearch();
	 }
}
