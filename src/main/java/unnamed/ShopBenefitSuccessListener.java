/*
 * Volley success callback for a branch's benefit request from the initial load. It counts the
 * reply, parses retcode, retmsg and data.benefit_info with Gson into a new AroundMyMaxBean, and
 * posts it as code 1 with the branch index.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.AroundMyMaxBean;
import com.kt.android.showtouch.new_bean.Benefit_info;
import com.rcm.android.util.Log;

import org.json.JSONObject;

// 매장혜택정보 response listener
class ShopBenefitSuccessListener implements Response.Listener {
	/**
	 * Position in the fragment's branch_list, captured when the request was queued.
	 */
	private final int index; // 몇번째 인지 (전역변수 인스턴스멤버로)
	final AroundFragmentHandler fragment;
	ShopBenefitSuccessListener(AroundFragmentHandler fragment, int i) {
		super();
		this.fragment = fragment;
		this.index = i;
	}
	
	@Override
	public void onResponse(Object response) {  // 응답왔을때 실행되야할 내용
		parseBenefitResponse((JSONObject) response);
	}
	
	public void parseBenefitResponse(JSONObject response) {
		
		AroundMyMaxBean myBean = new AroundMyMaxBean();
		// The count is raised before parsing, so a reply with bad JSON still counts. For example,
		// with 4 branches the fourth counted reply lets code 1 set isMybenefitOk.
		AroundFragment.setRequestCount(fragment.fragment, AroundFragment.getRequestCount(fragment.fragment) + 1);
		try {
			String retCode = response.getString("retcode");
			String retMsg = response.getString("retmsg");
			
			myBean.retcode = retCode;
			myBean.retmsg = retMsg;
			
			JSONObject data = response.getJSONObject("data");
			JSONObject benefit_info = data.getJSONObject("benefit_info");
			
			Benefit_info benefit_infoParser = new Gson().fromJson(benefit_info.toString(), Benefit_info.class);
			myBean.benefit_info = benefit_infoParser;
			
		} catch (Exception e) {
			// A parse failure leaves benefit_info unset, but the bean is still posted, so the
			// branch's page refreshes either way.
			Log.d(AroundFragment.getLogTag(), "error json:" + e.toString());
		}
		
		Message message = Message.obtain();
		message.what = 1;
		
		message.obj = myBean;
		message.arg1 = index;
		
		// Posting to aroundHandler queues the update behind messages already pending, instead of
		// applying it directly.
		fragment.fragment.aroundHandler.sendMessage(message);	
	}
}
