/*
 * Handles a successful mtic API response. It logs the JSON, records its retcode as the API's last
 * result, then passes the response to parsingData with the extra object, result type and tag given
 * at construction.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mtic.MocaMticApi;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MocaMticSuccessListener implements com.android.volley.Response.Listener {
	final MocaMticApi api;
	private final Object extra;
	private final int resultType;
	private final String tag;

	public MocaMticSuccessListener(final MocaMticApi api, final Object paramObject, final int paramInt,
								   final String s)
	{
		this.api = api;
		this.extra = paramObject;
		this.resultType = paramInt;
		this.tag = s;
	}

	@Override
	public void onResponse(final Object paramObject)
	{
		// This cast runs outside the try in handleResponse, so a response that is not a JSONObject
		// throws ClassCastException to the caller.
		this.handleResponse((JSONObject) paramObject);
	}

	public void handleResponse(final JSONObject jsonObject)
	{
		Log.d(MocaMticApi.getTag(api), "[mtic_api]success!!!!!");
		try {
			Log.d(MocaMticApi.getTag(api), "[mtic_api]obj = " + jsonObject.toString(5));
			// A missing retcode throws JSONException here, so parsingData is skipped and the catch
			// below only logs it.
			MocaMticApi.setLastResult(api, jsonObject.getString("retcode"));
			Log.d(MocaMticApi.getTag(api), "[mtic_api]mResultCode = " + MocaMticApi.getLastResult(api));
			// Exceptions from parsingData are also caught and logged below.
			api.parsingData(extra, resultType, jsonObject, tag);
		}
		catch (Exception localException) {
			Log.e(MocaMticApi.getTag(api), "[onCreateView] Exception " + localException);
		}
	}
}
