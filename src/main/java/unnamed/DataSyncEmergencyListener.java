/*
 * Handles the server's start-up check response. It parses the JSON, and if retcode is ERROR it
 * opens the emergency screen with the title and URL from the data object, then finishes the
 * current Activity. Any other retcode leads to Func.requestIxdeDorList with argument 1. The
 * DataSyncManager supplies the context and log tag, and network or parse failures are only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.kt.android.showtouch.activity.CLiPEmergencyActivity;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MocaInterface;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class DataSyncEmergencyListener implements MocaInterface.ClipHttpResponseListener {
    final DataSyncManager manager;

    public DataSyncEmergencyListener(DataSyncManager manager) {
        this.manager = manager;
    }

    /**
     * 앱 초기 구성에서 서버로부터 응답받은 json
     * 점검관련 처리
     */
    @Override
    public void onClipHttpResponseListener(String response, VolleyError error) {

        if (error == null) {
            try {
                // A null or non-JSON response throws JSONException here, which the catch below
                // handles.
                JSONObject jsonObject = new JSONObject(response);

                String regCode = jsonObject.getString("retcode");
                jsonObject.getString("retmsg");

                Log.d(DataSyncManager.getTag(manager), "regCode : " + regCode);

                // The match ignores case, so error or Error also count as maintenance; any other
                // code, e.g. OK, continues normally.
                if (regCode.equalsIgnoreCase("ERROR")) {
                    //서버 점검관련
                    JSONObject data = jsonObject.getJSONObject("data");


                    // getString throws if any of these keys is missing, which skips navigation
                    // entirely.
                    String serverUrl = data.getString("msg_url");
                    String serverTitle = data.getString("msg_title");
                    String serverType = data.getString("mode");

                    //emergency Page 로 이동
                    Intent intent = new Intent(DataSyncManager.getContext(manager), CLiPEmergencyActivity.class);
                    // NO_HISTORY keeps the emergency screen off the back stack once the user
                    // leaves it; CLEAR_TOP removes activities above an existing instance of it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", serverTitle);
                    intent.putExtra("url", serverUrl);
                    DataSyncManager.getContext(manager).startActivity(intent);
                    // The stored context may not be an Activity, so finish is only called when it
                    // is.
                    if (DataSyncManager.getContext(manager) instanceof Activity) {
                        ((Activity) DataSyncManager.getContext(manager)).finish();
                    }
                } else {
                    //서에 점검 아닌경우 동기화 진행

                    Log.d(DataSyncManager.getTag(manager),"loadApiDataSyncStart");

                    // Unlike the retry listener, this path passes 1 and does not call
                    // loadApiDataSyncStart.
                    Func.requestIxdeDorList(DataSyncManager.getContext(manager), 1);
                }
            }catch (Exception e){
                // Covers JSON errors and failures while starting the activity; the user gets no
                // feedback.
                Log.e(DataSyncManager.getTag(manager), "[onClipHttpResponseListener] Exception " + e);
            }
        } else {
            // Volley failure is logged at debug level only, with no retry and no emergency screen.
            Log.d(DataSyncManager.getTag(manager), "[onClipHttpResponseListener] VolleyError " + error);
        }
    }
}
