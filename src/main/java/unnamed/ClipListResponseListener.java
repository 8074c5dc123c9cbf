/*
 * Volley success callback for the hot-clip list. It copies retcode and retmsg into the fragment's
 * clip bean, parses data.clip_list with Gson into my_clip_list, then posts code 3 whether or not
 * parsing worked.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

// 핫클립 목록 응답 처리
public class ClipListResponseListener implements Response.Listener {

	final AroundFragment fragment;
	public ClipListResponseListener(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {  // 응답왔을때 실행되야할 내용
		// The raw response is cast to JSONObject, matching the object request that uses this
		// listener.
		parseClipListResponse((JSONObject) response);
	}
	
	public void parseClipListResponse(JSONObject response) {
		
		try {
			String retCode = response.getString("retcode");
			String retMsg = response.getString("retmsg");
			
			fragment.clipBean.retcode = retCode;
			fragment.clipBean.retmsg = retMsg;
			
			JSONObject data = response.getJSONObject("data");
			JSONArray clip_list_data = data.getJSONArray("clip_list");
			Gson gson = new Gson();
			// ClipListTypeToken carries the generic ArrayList type that Gson needs to build typed
			// list entries.
			fragment.clipBean.my_clip_list = gson.fromJson(clip_list_data.toString(), new ClipListTypeToken(this).getType());
			
			
		}  catch (Exception e) {
			// A missing key or bad JSON stops parsing at that point; fields set before it remain,
			// and code 3 is still sent.
			Log.d(AroundFragment.getLogTag(), "error json:" + e.toString());
		}
		fragment.aroundHandler.sendEmptyMessage(3);
		
	}
}
