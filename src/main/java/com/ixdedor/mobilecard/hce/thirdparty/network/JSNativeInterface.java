package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.BodyInfo;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.HeaderInfo;
import com.ixdedor.mobilecard.hce.thirdparty.util.SMSReceiver;
import com.ixdedor.mobilecard.hce.util.Log;

import unnamed.JsNativeReloadTask;
import unnamed.JsNativeShowWebViewTask;
import unnamed.JsPaymentCallback;
import unnamed.JsWebLoadUrlTask;

/**
 * BCWebViewActivity 의 카드서비스 웹 화면이 부르는 네이티브 기능: 헤더/본문 정보, 결제 시작,
 * SMS 인증번호 수신, 화면 표시/새로고침. 결과는 mWebInterface 로 페이지의 JS 함수에 돌려준다.
 */
public class JSNativeInterface {

	public final String TAG = JSNativeInterface.class.getSimpleName();
	public final Context mContext;
	public final WebView mWebView;
	public final WebInterface mWebInterface;
	private SMSReceiver mSmsReceiver;
	private String mSmsAuthNumber = "";

	public JSNativeInterface(Context context, WebView webView) {
		mContext = context;
		mWebView = webView;
		mWebInterface = new WebInterface();
	}

	/** 페이지의 JS 함수를 부르는 쪽 */
	public class WebInterface {
		public void resStartPayment(String json) {
			mWebView.post(new JsWebLoadUrlTask(new JSWebInterface(null, mWebView), "javascript:resStartPayment('" + json + "')"));
		}

		public void resSMSAuthNumber(String number) {
			mWebView.post(new JsWebLoadUrlTask(new JSWebInterface(null, mWebView), "javascript:resSMSAuthNumber('" + number + "')"));
		}
	}

	@JavascriptInterface
	public String reqHeaderInfo() {
		return new Gson().toJson(new HeaderInfo(DataManager.getInstance().getTrid(), Define.getData("API_TYPE")));
	}

	@JavascriptInterface
	public String reqBodyInfo() {
		DataManager data = DataManager.getInstance();
		return new Gson().toJson(new BodyInfo(data.getPartnerCstNo(), data.getMemberCardNo(), data.getTokenNo(),
				data.getCardGdsNo(), data.getIssueNo(), data.getWebHeight()));
	}

	/** 결제 데이터로 HCE 결제를 시작한다. 결과는 JsPaymentCallback 이 resStartPayment 로 알린다. */
	@JavascriptInterface
	public String reqStartPayment(String transactionData) {
		ApiInfo info = new ApiInfo((Activity) mContext, "mobileCard.card.pay.requestPaymentToken", new JsPaymentCallback(this));
		info.put("transactionData", transactionData);
		info.put("serviceType", Define.getData("API_TYPE"));
		return ApiManager.requestApi(info);
	}

	/** SMS 인증번호 수신을 시작한다. */
	@JavascriptInterface
	public void reqSMSAuth() {
		if (mSmsReceiver == null) {
			mSmsReceiver = new SMSReceiver(this);
			mContext.registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		}
	}

	@JavascriptInterface
	public void reqShowWebView() {
		mWebView.post(new JsNativeShowWebViewTask(this));
	}

	@JavascriptInterface
	public void reqReload() {
		mWebView.post(new JsNativeReloadTask(this));
	}

	public void setSMSAuthNumber(String authNumber) {
		Log.i(TAG, "setSMSAuthNumber");
		mSmsAuthNumber = authNumber;
		mWebInterface.resSMSAuthNumber(authNumber);
	}

	/** 화면이 끝날 때 SMS 수신을 멈춘다. */
	public void release() {
		if (mSmsReceiver != null) {
			mContext.unregisterReceiver(mSmsReceiver);
			mSmsReceiver = null;
		}
	}
}
