/*
 * A Volley success callback for saving my-shop changes. When retcode is OK, it updates the
 * activity's my-shop data, records MyshopUpdate on the result intent and broadcasts the widget
 * update action. In every case it then closes the progress dialog and calls goHome.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MyShopUpdateListener implements Listener {
	final MocaWidgetConfigActivity activity;

	public MyShopUpdateListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleMyShopUpdateResponse((JSONObject) response);
	}

	public void handleMyShopUpdateResponse(JSONObject response) {
		Log.d(activity.TAG, "[updateMyshopData][onResponse] response : " + response.toString());
		try {
			String retCode = response.getString("retcode");
			// The match is exact and case-sensitive, so any other retcode skips the update. A
			// missing retcode throws JSONException, which is only logged.
			if (retCode.equals("OK")) {

				activity.updateMyshopData();
				activity.resultIntent.putExtra("MyshopUpdate", true);

				Log.d(activity.TAG, "[requestMyshopData][onResponse] sendBroadcast WIDGET_UPDATE_ACTION");
				Intent intent = new Intent(activity.mMocaConstants.WIDGET_UPDATE_ACTION);
				// The broadcast requires a permission, so only receivers that hold that permission
				// get it.
				activity.mContext.sendBroadcast(intent, "com.kt.android.showtouch.MOCA_BROADCAST");
			}
		} catch (Exception e) {
			Log.e(activity.TAG, "[requestMyshopData][onResponse] Exception " + e);
		} finally {
			DialogUtil.closeProgress();
			activity.goHome();
		}
	}
}
