package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import unnamed.WebRequestChromeClient;
import unnamed.WebRequestTimeoutTask;
import unnamed.WebRequestWebViewClient;

/**
 * 화면에 보이지 않는 WebView 로 서버 페이지를 열고, 페이지가 끝나면 mJsName 에 맞는 JS 함수를 부른다.
 * 페이지의 응답(JSWebInterface)이나 오류/타임아웃은 콜백 리스너로 전달된다. 리스너 대신 데이터 객체를
 * 받으면 그 내용(toString, 폼 형식)을 POST 한다. WindowManager 에 붙여 쓴다.
 */
public class JSWebRequest extends FrameLayout {

	public final String TAG = JSWebRequest.class.getSimpleName();
	/** 페이지 시작부터 응답까지 기다리는 시간(ms) */
	public final long TIME_OUT = 30 * 1000;

	public final String mJsName;
	public final IApiCallbackListener mCallbackListener;
	public final HashMap<String, Object> mParams = new HashMap<String, Object>();
	public final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
	public final Runnable mRunnable;
	public final JSWebInterface mJsWebInterface;
	protected final WebView mWebView;

	/**
	 * @param listener IApiCallbackListener 이면 결과를 받고, 그 밖의 객체는 요청 파라미터("data")로 보관한다.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public JSWebRequest(Context context, String url, String jsName, Object listener) {
		super(context);
		mJsName = jsName;
		if (listener instanceof IApiCallbackListener) {
			mCallbackListener = (IApiCallbackListener) listener;
		} else {
			mCallbackListener = null;
			mParams.put("data", listener);
		}
		mRunnable = new WebRequestTimeoutTask(this);
		mWebView = new WebView(context);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mJsWebInterface = new JSWebInterface(this, mWebView);
		mWebView.addJavascriptInterface(mJsWebInterface, Define.getData("JS_INTERFACE_NAME"));
		mWebView.setWebViewClient(new WebRequestWebViewClient(this));
		mWebView.setWebChromeClient(new WebRequestChromeClient(this));
		addView(mWebView);
		Log.i(TAG, "request " + jsName + " : " + url);
		if (url != null && mCallbackListener == null && listener != null) {
			// 요청 데이터(예: 거래로그 LogInfo)는 폼 본문으로 POST 한다.
			mWebView.postUrl(url, listener.toString().getBytes(StandardCharsets.UTF_8));
		} else if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	public void onSuccess(String jsName, String data) {
		mTimeoutHandler.removeCallbacks(mRunnable);
		if (mCallbackListener != null) {
			mCallbackListener.onResult(jsName, true, data);
		}
	}

	public void onFail(String jsName, String reason) {
		mTimeoutHandler.removeCallbacks(mRunnable);
		if (mCallbackListener != null) {
			mCallbackListener.onResult(jsName, false, reason);
		}
	}
}
