/*
 * Volley success callback for one branch's benefit request from code 999. It parses retcode,
 * retmsg and data.benefit_info into a new AroundMyMaxBean and posts it as code 1 with the branch
 * index. The handler then stores the bean on that branch and refreshes its page.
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
class MyShopBenefitSuccessListener implements Response.Listener {
	/**
	 * Position in the fragment's branch_list, captured when the request was queued.
	 */
	private final int index; // 몇번째 인지 (전역변수 인스턴스멤버로)
	final AroundFragmentHandler fragment;
	MyShopBenefitSuccessListener(AroundFragmentHandler fragment, int i) {
		super();
		this.fragment = fragment;
		this.index = i;
	}
	
	@Override
	public void onResponse(Object response) {  // 응답왔을때 실행되야할 내용
		// The cast matches the JsonObjectRequest that carries this listener.
		parseBenefitResponse((JSONObject) response);
	}
	
	public void parseBenefitResponse(JSONObject response) {
		
		AroundMyMaxBean myBean = new AroundMyMaxBean();
		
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
			// On a missing key or bad JSON, the bean keeps whatever was set before the failure
			// (for example retcode and retmsg without benefit_info) and is still posted.
			Log.d(AroundFragment.getLogTag(), "error json:" + e.toString());
		}
		
		Message message = Message.obtain();
		message.what = 1;
		
		message.obj = myBean;
		message.arg1 = index;
		
		// The request count is not touched, so these replies never set isMybenefitOk.
		fragment.fragment.aroundHandler.sendMessage(message);	
	}
}
