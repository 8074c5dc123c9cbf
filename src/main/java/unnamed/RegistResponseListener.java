/*
 * Two constructors pick the target: one sets fragment and skipAlert with search null, the other
 * sets search with fragment null, and onResponse routes on whether search is set. Both paths
 * compare retcode with "OK" and, on a mismatch, show retmsg and return. Otherwise they open a
 * progress dialog and start DataSyncManager.loadApiDataSync, with RegistSyncListener for the
 * fragment path or RegistDataSyncListener for the search path.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Runs after the registration request. For CardCreditMyBCFragment skipAlert is passed on and
 * decides how completion is reported; for CardCreditNewSearch an error message is shown on
 * failure, otherwise the synced data is reloaded.
 */
public class RegistResponseListener implements Response.Listener<JSONObject> {
    /**
     * Each constructor sets the field it does not use to null. RegistSyncListener reads fragment
     * through this object.
     */
    final CardCreditMyBCFragment fragment;
    private final boolean skipAlert;
	final CardCreditNewSearch search;

    public RegistResponseListener(CardCreditMyBCFragment fragment, boolean skipAlert) {
        this.fragment = fragment;
        this.skipAlert = skipAlert;
        this.search = null;
    }

	public RegistResponseListener(CardCreditNewSearch par) {
		this.fragment = null;
		this.skipAlert = false;
		this.search = par;
	}

    @Override
    public void onResponse(JSONObject response) {
        if (search != null) {
            onSearchRegistResponse(response);
        } else {
            onRegistResponse(response);
        }
    }

    public void onRegistResponse(JSONObject response) {

        String retcode = "";
        String retmsg = "";

        // A retcode other than "OK" shows retmsg and returns before the data sync below starts;
        // the sync still runs when reading fails.
        try {
            Gson gson = new Gson();

            retcode = response.getString("retcode");
            retmsg = response.getString("retmsg");
            if(!retcode.equals("OK")) {
                DialogUtil.closeProgress();
                DialogUtil.alert(fragment.getActivity(), retmsg);
                return;
            }
        } catch(Exception e) {
            // error version
            Log.d(CardCreditMyBCFragment.getLogTag(), "error json1:" + e.toString());
        }

        // 등록이 완료되었습니다. 보여주세요.

        DialogUtil.openProgress(fragment.getActivity());
        // skipAlert is passed to RegistSyncListener. There, true posts message 1 to mhan without
        // an alert, and false shows the completion alert.
        DataSyncManager.getInstance(fragment.getActivity(), new RegistSyncListener(this, skipAlert)).loadApiDataSync();
    }
	public void onSearchRegistResponse(JSONObject param)
	{
		Log.d(CardCreditNewSearch.getLogTag(), "res:" + param.toString());

		String retcode = "", retmsg = "";
		try {
			retcode = param.getString("retcode");
			retmsg = param.getString("retmsg");
			if(!retcode.equals("OK")) {
				DialogUtil.closeProgress();
				
				// The dismiss handler receives this listener. The result list is re-enabled right
				// after the alert call, before the alert is dismissed.
				DialogUtil.alert(this.search.getActivity(), retmsg, new RegistDismissHandler(this));
				CardCreditNewSearch.getResultList(search).setEnabled(true);
				return;
			}
		} catch (Exception e) {
			Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
			// On a parse failure the list is re-enabled and the block-finish flag is set to false.
			// Execution then falls through and the sync still starts, unlike the "OK" mismatch,
			// which returns.
			CardCreditNewSearch.getResultList(search).setEnabled(true);
			CardCreditNewSearch.setBlockFinish(false);
		}
		
		DialogUtil.openProgress(this.search.getActivity());
		
		DataSyncManager dataSyncManager = DataSyncManager.getInstance(this.search.getActivity(), new RegistDataSyncListener(this));
		dataSyncManager.loadApiDataSync();
	}
}
