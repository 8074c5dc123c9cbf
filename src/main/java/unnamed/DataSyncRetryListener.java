/*
 * Same maintenance check as the emergency listener, but a non-ERROR retcode first runs
 * manager.loadApiDataSyncStart() and then Func.requestIxdeDorList with argument 0. On ERROR it
 * opens the emergency screen with msg_title and msg_url and finishes the calling Activity if the
 * context is one. Volley errors and JSON failures are logged at error level and end handling.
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

public class DataSyncRetryListener implements MocaInterface.ClipHttpResponseListener {
    final DataSyncManager manager;

    public DataSyncRetryListener(DataSyncManager manager) {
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
                // Null or malformed response text throws here and is caught below.
                JSONObject jsonObject = new JSONObject(response);

                String regCode = jsonObject.getString("retcode");
                jsonObject.getString("retmsg");

                Log.d(DataSyncManager.getTag(manager), "regCode : " + regCode);

                // Case-insensitive, so any spelling of ERROR triggers the emergency screen.
                if (regCode.equalsIgnoreCase("ERROR")) {
                    //서버 점검관련
                    JSONObject data = jsonObject.getJSONObject("data");


                    // A missing key throws before the Intent is built, so no partial navigation
                    // happens.
                    String serverUrl = data.getString("msg_url");
                    String serverTitle = data.getString("msg_title");
                    String serverType = data.getString("mode");

                    //emergency Page 로 이동
                    Intent intent = new Intent(DataSyncManager.getContext(manager), CLiPEmergencyActivity.class);
                    // Same flags as the emergency listener: no back-stack entry and clear
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", serverTitle);
                    intent.putExtra("url", serverUrl);
                    DataSyncManager.getContext(manager).startActivity(intent);
                    // finish is only attempted when the context is an Activity.
                    if (DataSyncManager.getContext(manager) instanceof Activity) {
                        ((Activity) DataSyncManager.getContext(manager)).finish();
                    }
                } else {
                    //서에 점검 아닌경우 동기화 진행


                    Log.d(DataSyncManager.getTag(manager), "loadApiDataSyncStart");
                    //apiStart 단말등록 및 리소스 다운로드 등
                    manager.loadApiDataSyncStart();

                    // Runs only after loadApiDataSyncStart returns; if that call throws, this
                    // request is skipped and the catch logs it.
                    Func.requestIxdeDorList(DataSyncManager.getContext(manager), 0);
                }
            }catch (Exception e){
                // JSON and navigation failures end here, logged at error level.
                Log.e(DataSyncManager.getTag(manager), "[onClipHttpResponseListener] Exception " + e);
            }
        } else {
            // Network failure is logged only; the sync is not started.
            Log.e(DataSyncManager.getTag(manager), "[onClipHttpResponseListener] VollyError " + error);
        }
    }
}
