package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.rcm.android.util.AES256Cipher;

/**
 * Form POST for the card list (/mycard/listen/): sends the customer id and hands the JSON text
 * to MyCardPostResponseListener.
 */
public class MyCardPostRequest extends StringRequest {
	final MocaWidgetConfigActivity activity;

	public MyCardPostRequest(MocaWidgetConfigActivity activity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cust_id", AES256Cipher.getAesMsg(activity.mMocaConstants.CUST_ID));
		return params;
	}
}
