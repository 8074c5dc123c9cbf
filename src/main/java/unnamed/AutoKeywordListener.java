package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoKeywordListener implements Response.Listener {

	final MocaNewSearchExpandFragment fragment;

	public AutoKeywordListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
	    // Any response that is not a JSONObject makes this cast throw a ClassCastException before
	    // any handling runs.
	    JSONObject ret = (JSONObject)response;
	    
	    handleKeywordResponse(ret);
	}
	
	/**
	 * Copies every string under data.keyword into a new list, hands the list to the fragment's
	 * auto-keyword adapter, and then posts message 6 to the fragment's result handler.
	 */
	public void handleKeywordResponse(JSONObject ret) {
	    try {
	        JSONObject dataObj = ret.getJSONObject("data");
	        JSONArray array = dataObj.getJSONArray("keyword");
	        ArrayList<String> keywords = new ArrayList<String>();
	        // An empty keyword array still reaches setData as an empty list. A missing "data" or
	        // "keyword" key throws instead, so the adapter keeps its earlier contents.
	        if ((array != null) && array.length() > 0) {
	            for (int i = 0 ; i < array.length(); i++) {
	                String recomKeyword = array.getString(i);

	                keywords.add(recomKeyword);
	            }
	        }
	        MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).setData(keywords);
	    } catch (Exception e) {
	        Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "[reqAutoKeyword] Exception "+e);
	    }

	    // This sits outside the try, so the handler is notified even when parsing fails.
	    fragment.resultHandler.sendEmptyMessage(6);
	}
}
