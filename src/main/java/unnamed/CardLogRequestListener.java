/*
 * Runs after the data sync that follows a successful card registration. It builds the card log URL
 * from the registered card id and the AES-encrypted customer id. It then queues a Volley JSON
 * request whose outcome goes to CardLogResponseListener or CardLogErrorListener, and posts message
 * 10 to the fragment's resultHandler.
 */
package unnamed;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

class CardLogRequestListener implements OnDataSyncListener {

    private final String cardId;

	final CardRegistResponseListener parent;

	CardLogRequestListener(final CardRegistResponseListener parent, final String cardId) {
		this.parent = parent;
		this.cardId = cardId;
	}

	@Override
	public void onComplete() {

		Log.d(AroundDetailTab1Fragment.TAG, "RegistCard, onComplete");

		// 이벤트로그 요청
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/card/log" + "?id=" + this.cardId + "&issuancestat=R&inflowtype=S&custid="
				+ AES256Cipher.getAesMsg(AroundDetailTab1Fragment.getMocaConstants(this.parent.fragment).CUST_ID);
		 JsonObjectRequest req = new JsonObjectRequest(url, (JSONObject) null, new CardLogResponseListener(this),
				new CardLogErrorListener(this));
		this.parent.fragment.mRequestQueue.add(req);

		 // Message 10 is sent right after queuing, without waiting for the log response; the
		 // loading flag is cleared later by the log listeners.
		 this.parent.fragment.resultHandler.sendEmptyMessage(10);
	}

}
