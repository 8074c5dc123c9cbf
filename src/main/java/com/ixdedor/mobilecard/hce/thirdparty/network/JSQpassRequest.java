package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.util.Log;

import unnamed.QpassChromeClient;
import unnamed.QpassRequestTimeoutTask;
import unnamed.QpassWebViewClient;

/**
 * Qpass 서버 페이지를 보이지 않는 WebView 로 열어 본문 텍스트를 콜백으로 돌려준다("qpassTest").
 * 오류나 타임아웃은 실패로 알린다. WindowManager 에 붙여 쓴다.
 */
public class JSQpassRequest extends FrameLayout {

	public final String TAG = JSQpassRequest.class.getSimpleName();
	/** 페이지 시작부터 응답까지 기다리는 시간(ms) */
	public final long TIME_OUT = 30 * 1000;

	public final String mJsName;
	public final IApiCallbackListener mCallbackListener;
	public final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
	public final Runnable mRunnable;

	@SuppressLint("SetJavaScriptEnabled")
	public JSQpassRequest(Context context, String url, String jsName, IApiCallbackListener listener) {
		super(context);
		mJsName = jsName;
		mCallbackListener = listener;
		mRunnable = new QpassRequestTimeoutTask(this);
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new QpassWebViewClient(this));
		webView.setWebChromeClient(new QpassChromeClient(this));
		addView(webView);
		Log.i(TAG, "request " + jsName + " : " + url);
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	public void onFail(String jsName, String reason) {
		mTimeoutHandler.removeCallbacks(mRunnable);
		if (mCallbackListener != null) {
			mCallbackListener.onResult(jsName, false, reason);
		}
	}
}
