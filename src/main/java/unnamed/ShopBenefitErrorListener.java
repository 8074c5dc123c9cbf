/*
 * Volley error callback for a branch's benefit request from the initial load (code 0). It counts
 * the reply, posts an empty AroundMyMaxBean as code 1 for the branch index, and logs the error.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.AroundMyMaxBean;
import com.rcm.android.util.Log;

// 매장혜택상태 error handler
class ShopBenefitErrorListener implements Response.ErrorListener {
	/**
	 * Position in the fragment's branch_list, captured when the request was queued.
	 */
	private final int index; // 몇번째 인지 (전역변수 인스턴스멤버로)
	final AroundFragmentHandler fragment;
	ShopBenefitErrorListener(AroundFragmentHandler fragment, int i) {
		super();
		this.fragment = fragment;
		this.index = i;
	}
    @Override
    public void onErrorResponse(VolleyError error) {
    	AroundMyMaxBean myBean = new AroundMyMaxBean();
        // Failures count toward the total too, so isMybenefitOk can still be set once every branch
        // has answered, whether it succeeded or failed.
        AroundFragment.setRequestCount(fragment.fragment, AroundFragment.getRequestCount(fragment.fragment) + 1);
        Message message = Message.obtain();
		message.what = 1;
		
		message.obj = myBean;
		message.arg1 = index;
		
		fragment.fragment.aroundHandler.sendMessage(message);
        Log.d(AroundFragment.getLogTag(), "error:" + error.toString());
    }
}
