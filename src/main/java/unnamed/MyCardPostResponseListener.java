package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MyCardPostResponseListener implements Listener<String> {
	final MocaWidgetConfigActivity activity;

	public MyCardPostResponseListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.d(activity.TAG, "[loadMyCardPost][onResponse] response : " + response);
		try {
			activity.ParsingMyCardList(new JSONObject(response));
		} catch (JSONException e) {
			Log.e(activity.TAG, "[loadMyCardPost][onResponse] JSONException " + e);
		} finally {
			DialogUtil.closeProgress();
		}
	}
}
