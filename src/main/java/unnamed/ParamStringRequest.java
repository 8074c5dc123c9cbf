package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.util.BackOffice;
import com.rcm.android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley calls getParams to build the form body from this raw query-style string.
 */
public class ParamStringRequest extends StringRequest {

	private final String body;
	public ParamStringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, String body) {
		super(method, url, listener, errorListener);
		this.body = body;
	}

	@Override
	protected Map<String, String> getParams() {

		HashMap<String, String> postParam = new HashMap<String, String>();

		// The first character is always dropped, e.g. "?a=1&b" gives {a=1, b=""}. Pairs with two
		// or more '=' are split at the first one. A repeated key keeps its last value. An empty or null body
		// throws.
		String allParam = new String(body.substring(1));
		String[] mAllParam = allParam.split("&");
		Log.d(BackOffice.TAG, "[send] mAllParam length : " + mAllParam.length);
		for (int i = 0; i < mAllParam.length; i++) {
			Log.d(BackOffice.TAG, "[send]param[" + i + "] : " + mAllParam[i]);
			String param = new String(mAllParam[i]);
			String[] mParam = param.split("=", 2);
			Log.d(BackOffice.TAG, "[send] mParam length : " + mParam.length);

			switch (mParam.length) {
			case 1:
				postParam.put(mParam[0], "");
				break;

			case 2:
				if (mParam[1] == null)
					mParam[1] = "";
				postParam.put(mParam[0], mParam[1]);
				break;
			}
		}
		Log.d(BackOffice.TAG, "[send]postParam :" + postParam.toString());
		return postParam;
	}
}
