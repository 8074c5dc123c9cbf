/*
 * Volley error handler for coupon info requests that only logs the error and closes the progress
 * dialog, leaving the fragment's selection and list untouched.
 */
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
public class CpnInfoErrorLogListener implements ErrorListener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public CpnInfoErrorLogListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("MocaSearchGroupDetailFragment", "[LoadCpnInfo][onErrorResponse] VolleyError " + error);
		// Closing here keeps the progress dialog from staying up after the request fails.
		DialogUtil.closeProgress();
	}
}
