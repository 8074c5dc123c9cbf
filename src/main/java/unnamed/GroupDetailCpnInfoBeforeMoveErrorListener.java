package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * 쿠폰 정보 서버 응답 수신 핸들러
 * 실패 했을 경우의 처리만.
 */
public class GroupDetailCpnInfoBeforeMoveErrorListener implements ErrorListener  {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailCpnInfoBeforeMoveErrorListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * On failure the error is logged and the progress dialog closed. No detail opens, and
	 * selectedItem and flag stay set.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("MocaSearchGroupDetailFragment", "[LoadCpnInfoBeforeMoveDetail][onErrorResponse] VolleyError " + error);
		DialogUtil.closeProgress();
	}
}
