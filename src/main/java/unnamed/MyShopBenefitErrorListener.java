/*
 * Volley error callback for one branch's benefit request from code 999. It posts an empty
 * AroundMyMaxBean as code 1 for the captured index, so that branch is still refreshed, then logs
 * the error.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.AroundMyMaxBean;
import com.rcm.android.util.Log;

// 매장혜택상태 error handler
class MyShopBenefitErrorListener implements Response.ErrorListener {
	/**
	 * Position in the fragment's branch_list, fixed when the request is queued.
	 */
	private final int index; // 몇번째 인지 (전역변수 인스턴스멤버로)
	final AroundFragmentHandler fragment;
	MyShopBenefitErrorListener(AroundFragmentHandler fragment, int i) {
		super();
		this.fragment = fragment;
		this.index = i;
	}
    @Override
    public void onErrorResponse(VolleyError error) {
    	AroundMyMaxBean myBean = new AroundMyMaxBean();
        Message message = Message.obtain();
		message.what = 1;
		
		message.obj = myBean;
		message.arg1 = index;
		
		// Unlike ShopBenefitErrorListener, this does not raise the shared request count.
		fragment.fragment.aroundHandler.sendMessage(message);
        Log.d(AroundFragment.getLogTag(), "error:" + error.toString());
    }
}
