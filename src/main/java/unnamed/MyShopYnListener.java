/*
 * Turns the reply to a clip toggle request into a message for the fragment's loadHandler: what 2
 * with the item in obj when retcode is "OK", otherwise what 3.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MyShopYnListener implements Listener {

/**
 * The Message is filled in and sent on each reply, and a Message cannot be sent again while in
 * use, so each instance serves one request.
 */
private final Message msg;
private final AroundListData data;
final BaseAroundFragment fragment;

	public MyShopYnListener(BaseAroundFragment baseAroundFragment, Message msg, AroundListData data) {
		fragment = baseAroundFragment;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response) {
		
		try {
			String retCode  = response.getString("retcode");
			response.getString("retmsg");
			if (retCode.equals("OK")) {
				msg.what = 2;
				msg.obj = data;
			}
			else {
				msg.what = 3;
			}
		} catch (Exception e) {
			Log.e(BaseAroundFragment.getClassTag(), "[sendMyShopYN][onResponse] Exception " + e);
			// A reply missing retcode or retmsg, or one that fails to parse, counts as a failure.
			msg.what = 3;
		}
		fragment.loadHandler.sendMessage(msg);
	}
}
