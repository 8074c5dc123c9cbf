/*
 * Turns a benefit search response into the two-level lists of the fragment's card-company result
 * adapter. Gson reads data.month_event_list as a list of expandable items. Those items are then
 * split into groups of consecutive entries that share a COMP_ID, and each group gets its own child
 * list. The adapter is given today's day number first, then the group list and the child list.
 * Handler message 3 follows whether the parsing succeeded or threw.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarCardCompanyListExpandableData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BenefitSearchListener implements Response.Listener<JSONObject> 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public BenefitSearchListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onResponse(JSONObject response) 
     {
		 parseBenefitSearch(response);
	 }
	 
	 public void parseBenefitSearch(JSONObject response) 
	 {
	    
	    	Log.d(TAG, TAG+" benefit_search response:" + response.toString());
	    	try
	    	{
	    		Gson gson = new Gson();
	    		
				JSONObject data = response.getJSONObject("data");
				
				JSONArray month_event_list = data.getJSONArray("month_event_list");
				
				// The TypeToken subclass keeps the generic list type so that Gson builds typed
				// elements. If the data or month_event_list key is missing, a JSONException is
				// thrown here and the adapter is never touched.
				ArrayList<BenefitCalendarCardCompanyListExpandableData> item = gson.fromJson(month_event_list.toString(), new BenefitSearchTypeToken(this).getType());
	    		
				ArrayList<BenefitCalendarCardCompanyListExpandableData> groupItemList = new ArrayList<BenefitCalendarCardCompanyListExpandableData>();
				ArrayList<ArrayList<BenefitCalendarCardCompanyListExpandableData>> childItemList = new ArrayList<ArrayList<BenefitCalendarCardCompanyListExpandableData>>();
	    				
				// Consecutive items with the same company form one group
				BenefitCalendarCardCompanyListExpandableData prevGroupItem = null;
				for(int i=0; i<item.size(); i++)
				{
					BenefitCalendarCardCompanyListExpandableData tempItem = item.get(i);
					// For example, COMP_IDs A, A, B, A give the groups A, B, A with the children
					// [A, A], [B], [A]. A company that reappears after a different one starts a
					// new group, and each group head is also the first entry of its own child
					// list.
					if(prevGroupItem == null || !prevGroupItem.COMP_ID.equals(tempItem.COMP_ID))
					{
						prevGroupItem = tempItem;
						
						
						groupItemList.add(tempItem);
						childItemList.add(new ArrayList<BenefitCalendarCardCompanyListExpandableData>());
					}
					// The child list for the current group is always the last one, because a new
					// child list is added in the same step as its group head.
					childItemList.get(childItemList.size() -1).add(tempItem);
	    				
				}
				
				// The current time, from a Calendar built for Locale.KOREA, is formatted with the
				// fragment's day format and parsed as an int. A non-numeric result throws
				// NumberFormatException, which is caught below, and then the group and child lists
				// are not set.
				MocaBenefitCalendarFragment.getCardCompanyResultAdapter(fragment).setToday(Integer.parseInt(MocaBenefitCalendarFragment.getDayFormat(fragment).format(Calendar.getInstance(Locale.KOREA).getTime())));
				MocaBenefitCalendarFragment.getCardCompanyResultAdapter(fragment).setGroupList(groupItemList);
				MocaBenefitCalendarFragment.getCardCompanyResultAdapter(fragment).setChildList(childItemList);
				
				
				
			} catch (Exception e) 
			{
				Log.d(TAG, TAG+" error json1:" + e.toString());
			}
	    	
			// Sent after the try block, so the handler hears back even when the response could not
			// be parsed.
			MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(3);
	 }
}
