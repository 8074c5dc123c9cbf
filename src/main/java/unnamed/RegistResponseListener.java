package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Runs after the registration request. skipAlert is passed on and decides how completion is
 * reported.
 */
public class RegistResponseListener implements Response.Listener<JSONObject> {
    final CardCreditMyBCFragment fragment;
    private final boolean skipAlert;

    public RegistResponseListener(CardCreditMyBCFragment fragment, boolean skipAlert) {
        this.fragment = fragment;
        this.skipAlert = skipAlert;
    }

    @Override
    public void onResponse(JSONObject response) {
        onRegistResponse(response);
    }

    public void onRegistResponse(JSONObject response) {

        String retcode = "";
        String retmsg = "";

        // retcode is read but never inspected. The data sync below starts whatever it holds, and
        // also when reading fails.
        try {
            Gson gson = new Gson();

            retcode = response.getString("retcode");
            retmsg = response.getString("retmsg");
        } catch(Exception e) {
            // error version
            Log.d(CardCreditMyBCFragment.getLogTag(), "error json1:" + e.toString());
        }

        // 등록이 완료되었습니다. 보여주세요.

        DialogUtil.openProgress(fragment.getActivity());
        // RegistSyncListener.onComplete closes the progress dialog opened above, so the two calls
        // must stay paired.
        DataSyncManager.getInstance(fragment.getActivity(), new RegistSyncListener(this, skipAlert)).loadApiDataSync();
    }
}
