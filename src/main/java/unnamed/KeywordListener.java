/*
 * Loads the strings of data.keyword from a keyword response into the fragment's auto-keyword
 * adapter as one list. Handler message 4 is sent afterwards, even when parsing failed.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeywordListener implements Response.Listener<JSONObject> 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public KeywordListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onResponse(JSONObject response) 
     {
		 parseKeywords(response);
	 }
	 
	 public void parseKeywords(JSONObject response) 
	 {
		 
			
	    	try
	    	{
				JSONObject data = response.getJSONObject("data");
				
				JSONArray keyword = data.getJSONArray("keyword");
				ArrayList<String> tempKeywordData = new ArrayList<String>();
				
				// If the keyword array is missing, getJSONArray throws and the adapter keeps its
				// old data. An empty array leaves tempKeywordData empty, and the adapter is then
				// given an empty list.
				if(keyword != null && keyword.length() > 0)
				{
					for(int i=0; i<keyword.length(); i++)
					{
						String str = keyword.getString(i);
						
						tempKeywordData.add(str);
					}
				}
				
				
				MocaBenefitCalendarFragment.getAutoKeywordAdapter(fragment).setData(tempKeywordData);
				
				
				
			} catch (Exception e) {

				Log.e(TAG, "[onResponse] Exception " + e);
			}
			
			MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(4);

	 }
}
