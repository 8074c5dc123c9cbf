/*
 * Handles the server reply to a registration request for the stored card id. A retcode of -1 with
 * a non-empty retmsg shows that message as a toast, then ends the flow by closing progress and
 * clearing the fragment's loading flag. Any other reply starts a full data sync through
 * DataSyncManager, and CardLogRequestListener handles its completion with the same card id. JSON
 * errors, such as a missing retcode or retmsg, also close progress and clear the loading flag.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CardRegistResponseListener implements Listener<JSONObject> {

	private final String cardId;

	final AroundDetailTab1Fragment fragment;

	public CardRegistResponseListener(final AroundDetailTab1Fragment fragment, final String cardId) {
		this.fragment = fragment;
		this.cardId = cardId;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleRegistResult(response);
	}

	public void handleRegistResult(JSONObject response) {
		// 카드  등록 요청  받음
		Log.d(AroundDetailTab1Fragment.TAG, "res:" + response.toString());
		try {
			final Gson gson = new Gson();
			String retcode = response.getString("retcode");
			String retmsg = response.getString("retmsg");
			if (retcode.equals("-1") && retmsg != null && !retmsg.isEmpty()) {
				// 카드 등록 실패 응답팝업메세지 팝업 출력
				Toast.makeText(fragment.getActivity(), retmsg, Toast.LENGTH_SHORT).show();
				DialogUtil.closeProgress();
				DialogUtil.closeProgress();
				AroundDetailTab1Fragment.setLoading(fragment, false);
				return;
			}

			// 데이터 싱크 요청 -> 카드 등록 요청 성공 시 전체 데이터 싱크
			DataSyncManager.getInstance(fragment.getActivity(),
					new CardLogRequestListener(this, cardId)).loadApiDataSync();
			// Progress reopens once the sync has been started; the card log listeners close it
			// again.
			DialogUtil.openProgress(fragment.getActivity());

		} catch (Exception e1) {
			Log.d(AroundDetailTab1Fragment.TAG, "error json1:" + e1.toString());
			DialogUtil.closeProgress();
			AroundDetailTab1Fragment.setLoading(fragment, false);
			return;
		}
	}
}
