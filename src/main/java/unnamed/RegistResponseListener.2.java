package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Response listener for the card registration request: shows the error message
 * on failure, otherwise reloads the synced data.
 */
public class RegistResponseListener implements Response.Listener<JSONObject> {
	public RegistResponseListener(CardCreditNewSearch par) {
		this.search = par;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onResponse(JSONObject param)
	{
		this.onRegistResponse(param);
	}
	
	public void onRegistResponse(JSONObject param)
	{
		Log.d(CardCreditNewSearch.getLogTag(), "res:" + param.toString());

		String retcode = "", retmsg = "";
		try {
			retcode = param.getString("retcode");
			retmsg = param.getString("retmsg");
			// Any retcode other than "OK" shows retmsg and returns before the data sync starts.
			if(!retcode.equals("OK")) {
				DialogUtil.closeProgress();
				
				// The dismiss handler clears the finish block when this alert is closed.
				DialogUtil.alert(this.search.getActivity(), retmsg, new RegistDismissHandler(this));
				CardCreditNewSearch.getResultList(search).setEnabled(true);
				return;
			}
		} catch (Exception e) {
			// A missing retcode or retmsg lands here, and the sync below still runs as it does on
			// success.
			Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
			CardCreditNewSearch.getResultList(search).setEnabled(true);
			CardCreditNewSearch.setBlockFinish(false);
		}
		
		// This progress dialog is closed in RegistDataSyncListener.onComplete.
		DialogUtil.openProgress(this.search.getActivity());
		
		DataSyncManager dataSyncManager = DataSyncManager.getInstance(this.search.getActivity(), new RegistDataSyncListener(this));
		dataSyncManager.loadApiDataSync();
	}
}
