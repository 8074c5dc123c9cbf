/*
 * Handles a card registration response: a retcode other than "OK" closes the progress dialog,
 * alerts retmsg and re-enables the result list, ending there. Otherwise, or when the fields cannot
 * be read, it opens a progress dialog and starts a data sync through DataSyncManager with a
 * SimpleRegistDataSyncListener.
 */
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
public class SimpleRegistResponseListener implements Response.Listener<JSONObject> {
	public SimpleRegistResponseListener(CardCreditNewSearch par) {
		this.search = par;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onResponse(JSONObject param)
	{
		this.onSimpleRegistResponse(param);
	}
	
	public void onSimpleRegistResponse(JSONObject param)
	{
		Log.d(CardCreditNewSearch.getLogTag(), "res:" + param.toString());

		String retcode = "", retmsg = "";
		try {
			retcode = param.getString("retcode");
			retmsg = param.getString("retmsg");
			if(!retcode.equals("OK")) {
				DialogUtil.closeProgress();
				DialogUtil.alert(this.search.getActivity(), retmsg);
				CardCreditNewSearch.getResultList(search).setEnabled(true);
				return;
			}
		} catch (Exception e) {
			Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
			CardCreditNewSearch.getResultList(search).setEnabled(true);
		}
		
		DialogUtil.openProgress(this.search.getActivity());
		
		DataSyncManager dataSyncManager = DataSyncManager.getInstance(this.search.getActivity(), new SimpleRegistDataSyncListener(this));
		dataSyncManager.loadApiDataSync();
	}
}
