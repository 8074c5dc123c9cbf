/*
 * Takes the Volley response as a JSONObject, reads data.selfmemb_list, maps it with Gson into a
 * Selfmemb_list stored on the fragment, then sends empty message 1 to the fragment's mhan.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.kt.android.showtouch.new_bean.Selfmemb_list;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class SelfMembListListener implements Response.Listener {
	final MocaMembershipAddOtherFragment fragment;

	public SelfMembListListener(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		parseSelfmembList((JSONObject)response);
	}

	public void parseSelfmembList(JSONObject jnb)
	{
		Log.d("MocaMembershipAddOtherFragment", "res:"+jnb.toString());
		// A missing key or a badly shaped response throws, is logged, and leaves the fragment's
		// list as it was.
		try {
			String retcode = jnb.getString("retcode");
			String retmsg = jnb.getString("retmsg");
			JSONObject data=jnb.getJSONObject("data");
			JSONObject selfmemb_list=data.getJSONObject("selfmemb_list");
			Gson gson=new Gson();
			fragment.selfmembList=gson.fromJson(selfmemb_list.toString(), Selfmemb_list.class);
		} catch (Exception e) {
			Log.d("MocaMembershipAddOtherFragment", "error json2:"+e.toString());
		}
		// Message 1 goes out after both success and failure.
		fragment.mhan.sendEmptyMessage(1);
	}
}
