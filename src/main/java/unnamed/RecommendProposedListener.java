/*
 * Reads the recommended-keyword response and appends the "keyword" field of at most the first ten
 * objects in the data array to the fragment's recommendKeywords. It then posts message 5 to the
 * result handler.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendProposedListener implements Response.Listener {

	final MocaNewSearchExpandFragment fragment;

	public RecommendProposedListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
	    JSONObject ret = (JSONObject)response;
	    
	    handleRecommendResponse(ret);
	}
	
	public void handleRecommendResponse(JSONObject ret) {
		try {
	        Log.d(MocaNewSearchExpandFragment.getLogTag(fragment),"reqRecommendProposed response:"+ret.toString());

	        JSONArray array = ret.getJSONArray("data");
	        if ((array != null) && array.length() > 0) {
	            int len = array.length();
	            
	            // Caps the count at ten, so a 14-item array adds only items 0 to 9.
	            if (len > 10) len = 10;
	            
	            for (int i = 0 ; i < len; i++) {
	                JSONObject obj = array.getJSONObject(i);
	                String recomKeyword = "";
	                // A missing "keyword" field throws a JSONException and ends the loop early.
	                // Keywords already appended stay in the list.
	                if (obj != null) recomKeyword = obj.getString("keyword");
	                
	                // The list is appended to and never cleared here, so entries from earlier
	                // responses remain.
	                fragment.recommendKeywords.add(recomKeyword);
	            }
	            
	        }
	    } catch (Exception e) {
	        Log.e(MocaNewSearchExpandFragment.getLogTag(fragment), "[reqRecommendProposed] Exception "+e);
	    }

	    // This sits outside the try, so the handler is notified even when parsing fails.
	    fragment.resultHandler.sendEmptyMessage(5);
	}
}
