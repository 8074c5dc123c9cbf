/*
 * A Volley success callback for the my-card request. It passes the JSON body to the activity's
 * ParsingMyCardList, then closes the progress dialog.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MyCardResponseListener implements Listener {
	final MocaWidgetConfigActivity activity;

	public MyCardResponseListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes the request delivers a JSONObject; any other type throws
		// ClassCastException here.
		handleMyCardResponse((JSONObject) response);
	}

	public void handleMyCardResponse(JSONObject response) {
		Log.d(activity.TAG, "[loadMyCardGet][onResponse] response : " + response.toString());
		activity.ParsingMyCardList(response);
		DialogUtil.closeProgress();
	}
}
