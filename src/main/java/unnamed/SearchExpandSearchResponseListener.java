package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class SearchExpandSearchResponseListener implements Listener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchExpandSearchResponseListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
		
	}
	@Override
	public void onResponse(Object response)
	{
		// A response that is not a JSONObject throws ClassCastException here, outside the catch
		// below.
		handleSearchResult((JSONObject) response);
	}
	public void handleSearchResult(JSONObject response)
	{
		try
		{
			Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "search param:" + response.toString());
			// A missing "data" object throws and is handled as a failed search.
			JSONObject data = response.getJSONObject("data");
			// New results reset the saved scroll position to the top.
			MocaNewSearchExpandFragment.setScrollPosition(fragment, 0);
			fragment.apiResult = data;
			MocaNewSearchExpandFragment.parseSearchResult(fragment);
		}
		catch (Exception e)
		{
			Log.e(MocaNewSearchExpandFragment.getLogTag(fragment), "[search][onResponse] Exception " + e);
			// Failures post message 4, the same code the error listener uses.
			fragment.resultHandler.sendEmptyMessage(4);
		}
	}
}
