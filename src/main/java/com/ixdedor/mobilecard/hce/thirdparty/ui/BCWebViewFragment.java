package com.ixdedor.mobilecard.hce.thirdparty.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixdedor.mobilecard.R;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;

import unnamed.BcWebViewFragmentChromeClient;
import unnamed.BcWebViewFragmentClient;
import unnamed.BcWebViewKeyListener;

/**
 * 카드서비스 웹 화면을 다른 화면 안에 넣는 Fragment 판. 인자 "url" 의 페이지를 열고(없으면 홈),
 * 뒤로 키는 웹 페이지 기록을 먼저 되돌린다.
 */
public class BCWebViewFragment extends Fragment {

	public final String TAG = BCWebViewFragment.class.getSimpleName();
	public WebView mWebView;
	public JSNativeInterface mJsNativeInterface;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bc_webview_fragment, container, false);
		mWebView = (WebView) view.findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mJsNativeInterface = new JSNativeInterface(getActivity(), mWebView);
		mWebView.addJavascriptInterface(mJsNativeInterface, Define.getData("JS_INTERFACE_NAME"));
		mWebView.setWebViewClient(new BcWebViewFragmentClient(this));
		mWebView.setWebChromeClient(new BcWebViewFragmentChromeClient(this));
		mWebView.setOnKeyListener(new BcWebViewKeyListener(this));
		String url = getArguments() == null ? null : getArguments().getString("url");
		mWebView.loadUrl(url != null ? url : Define.getData("HOME_URL"));
		return view;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public void onDestroyView() {
		mJsNativeInterface.release();
		super.onDestroyView();
	}
}
