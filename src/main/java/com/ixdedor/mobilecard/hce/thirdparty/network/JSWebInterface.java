package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import unnamed.JsWebLoadUrlTask;

/**
 * JSWebRequest 의 WebView 와 서버 페이지 사이의 다리. req* 는 페이지의 JS 함수를 부르고,
 * 페이지는 res* 로 결과(JSON 문자열)를 돌려준다.
 */
public class JSWebInterface {

	private final JSWebRequest mRequest;
	public final WebView mWebView;

	public JSWebInterface(JSWebRequest request, WebView webView) {
		mRequest = request;
		mWebView = webView;
	}

	private void callJs(String function, String... args) {
		StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				js.append(',');
			}
			js.append('\'').append(args[i] == null ? "" : args[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
		}
		js.append(')');
		mWebView.post(new JsWebLoadUrlTask(this, js.toString()));
	}

	public void reqRequestService(String data) {
		callJs("reqRequestService", data);
	}

	public void reqGetRegisteredCards(String type, String aid) {
		callJs("reqGetRegisteredCards", type, aid);
	}

	public void reqVerifyCardRegistered(String aid, String caPublicKeyIndex) {
		callJs("reqVerifyCardRegistered", aid, caPublicKeyIndex);
	}

	public void reqRequestClose(String token) {
		callJs("reqRequestClose", token);
	}

	/** 페이지가 요청 결과를 돌려준다. */
	@JavascriptInterface
	public void resResult(String jsName, String data) {
		mRequest.onSuccess(jsName, data);
	}

	/** 페이지가 요청 실패를 알린다. */
	@JavascriptInterface
	public void resFail(String jsName, String reason) {
		mRequest.onFail(jsName, reason);
	}
}
