/*
 * Volley error callback for the hot-clip list request. It posts code 3 to the fragment's handler
 * so the clip step still finishes on failure, then logs the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

// 핫클립 목록 에러핸들러
public class ClipListErrorListener implements Response.ErrorListener {
	final AroundFragment fragment;
	public ClipListErrorListener(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}
    @Override
    public void onErrorResponse(VolleyError error) {
        // Code 3 then runs with whatever clip data the bean already holds.
        fragment.aroundHandler.sendEmptyMessage(3);
        Log.d(AroundFragment.getLogTag(), "error:" + error.toString());
    }
}
