package com.ixdedor.mobilecard.hce.thirdparty.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixdedor.mobilecard.R;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;

import unnamed.BcWebViewChromeClient;
import unnamed.BcWebViewClient;
import unnamed.BcWebViewPostTask;
import unnamed.ServiceUrlMode;

/**
 * 카드서비스 웹 화면(결제, 카드관리, 카드등록, 취소증빙). "requestWebView" 값으로 화면을 고르고,
 * 헤더/본문 정보를 POST 하여 연다. 값이 없으면 홈 화면을 연다.
 */
public class BCWebViewActivity extends Activity {

	public final String TAG = BCWebViewActivity.class.getSimpleName();
	public WebView mWebView;
	public JSNativeInterface mJsNativeInterface;
	public String mUrl;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_webview);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mJsNativeInterface = new JSNativeInterface(this, mWebView);
		mWebView.addJavascriptInterface(mJsNativeInterface, Define.getData("JS_INTERFACE_NAME"));
		mWebView.setWebViewClient(new BcWebViewClient(this));
		mWebView.setWebChromeClient(new BcWebViewChromeClient(this));

		String requestWebView = getIntent().getStringExtra("requestWebView");
		mUrl = Define.getData("HOME_URL");
		if (requestWebView != null) {
			for (ServiceUrlMode mode : ServiceUrlMode.values()) {
				if (!TextUtils.isEmpty(mode.getURL(requestWebView))) {
					mUrl = mode.getURL(requestWebView);
				}
			}
		}
		mWebView.post(new BcWebViewPostTask(this));
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	protected void onDestroy() {
		mJsNativeInterface.release();
		super.onDestroy();
	}
}
