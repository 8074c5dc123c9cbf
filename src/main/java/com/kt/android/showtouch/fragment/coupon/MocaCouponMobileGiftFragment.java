package com.kt.android.showtouch.fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiBefTradeListBean;
import com.kt.android.showtouch.api.bean.ApiMobileGiftMoneyBean;
import com.kt.android.showtouch.api.handler.MobileGiftinquiryHandler;
import com.kt.android.showtouch.api.handler.MobilePointInfoHandler;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.MobileGiftCloseProgressHandler;
import unnamed.MobileGiftDataHandler;
import unnamed.MobileGiftProgressHandler;
import unnamed.WebChromeConfirmHandler;

/**
 * 모바일 상품권 상세 (MocaActivity FLAG 43). 상품권 이미지와 잔액(/wallets/mgift_curr.php),
 * 사용 내역(/wallets/mgift_uselist.php)의 결과, INFO 안내 페이지를 보여 준다.
 */
public class MocaCouponMobileGiftFragment extends Fragment {

	private static final String TAG = "MocaCouponMobileGiftFragment";

	public static MocaCouponMobileGiftFragment fragment = null;

	private Context context;
	private MocaConstants constants;
	private String id, title, imgHost, imgUrl, info;
	private TextView moneyText;
	private TextView historyText;
	private WebView webView;

	public static MocaCouponMobileGiftFragment newInstance(Bundle args) {
		if (fragment == null) {
			fragment = new MocaCouponMobileGiftFragment();
		}
		fragment.setArguments(args);
		return fragment;
	}

	public static void resetInstance() {
		fragment = null;
	}

	/** 페이지가 넘긴 멤버십 ID로 멤버십 등록 화면(FLAG 18)을 연다. */
	public static void forwardMembershipCheck(MocaCouponMobileGiftFragment f, String id, String dummy) {
		if (id == null || f.getActivity() == null) {
			return;
		}
		Intent intent = new Intent(f.getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("ID", id);
		intent.putExtra("DUMMY", dummy);
		intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(id, f.constants.SCREEN_WIDTH,
				AES256Cipher.getAesMsg(f.constants.CUST_ID)));
		f.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		constants = MocaConstants.getInstance(context);
		Bundle args = getArguments();
		if (args != null) {
			id = args.getString("ID");
			title = args.getString("TITLE");
			imgHost = args.getString("IMGHOST");
			imgUrl = args.getString("IMGURL");
			info = args.getString("INFO");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.moca_coupon_mobile_gift, container, false);
		NetworkImageView image = (NetworkImageView) rootView.findViewById(R.id.mobile_gift_image);
		((TextView) rootView.findViewById(R.id.mobile_gift_title)).setText(title);
		moneyText = (TextView) rootView.findViewById(R.id.mobile_gift_money);
		historyText = (TextView) rootView.findViewById(R.id.mobile_gift_history);
		webView = (WebView) rootView.findViewById(R.id.mobile_gift_webview);

		if (imgHost != null && imgUrl != null) {
			image.setImageUrl(imgHost + imgUrl, MocaVolley.getImageLoader());
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MocaWebViewClient(webView, context, new Handler(new MobileGiftDataHandler(this))));
		webView.setWebChromeClient(new MocaMobileWebChromeClient());
		if (info != null && info.length() > 0) {
			webView.loadUrl(info);
		}

		loadApiMobileMoney();
		return rootView;
	}

	private void loadApiMobileMoney() {
		MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(new MobileGiftinquiryHandler(this, ApiMobileGiftMoneyBean.class)));
		manager.setApiUri(MocaNetworkConstants.Url.URI_MOBILE_GIFT_MONEY).appendParam("gift_id", id).read();
	}

	private void loadApiMobileUseHistory() {
		MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(new MobilePointInfoHandler(this, ApiBefTradeListBean.class)));
		manager.setApiUri(MocaNetworkConstants.Url.URI_MOBILE_GIFT_USE_HISTORY).appendParam("gift_id", id).read();
	}

	/** 잔액 조회 결과 */
	public void callbackApiMobileMysave(ApiMobileGiftMoneyBean bean) {
		DialogUtil.closeProgress();
		Log.d(TAG, "[callbackApiMobileMysave] " + bean.getRetcode());
		moneyText.setText(bean.getRetmsg());
		loadApiMobileUseHistory();
	}

	public void errorApiMobileMysave() {
		DialogUtil.alert(context, "", getString(R.string.err_msg_apicall), new Handler(new MobileGiftProgressHandler(this)));
	}

	/** 사용 내역 조회 결과 */
	public void callbackApiMobilePoint(ApiBefTradeListBean bean) {
		DialogUtil.closeProgress();
		historyText.setText(bean.getRetmsg());
	}

	public void errorApiMobilePoint() {
		DialogUtil.alert(context, "", getString(R.string.err_msg_apicall), new Handler(new MobileGiftCloseProgressHandler(this)));
	}

	/** 안내 페이지의 자바스크립트 알림을 앱 알림창으로 보여 주고, 닫으면 페이지에 확인을 돌려준다. */
	public class MocaMobileWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			DialogUtil.alert(context, "", message, new Handler(new WebChromeConfirmHandler(this, result)));
			return true;
		}
	}
}
