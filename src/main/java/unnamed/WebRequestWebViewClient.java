/*
 * WebView client that runs a JSWebRequest page. Links load in the same view and each page start
 * posts a timeout check. When a page finishes, the request's JS name picks which JSWebInterface
 * call to make with values from mParams, or else the request's pending runnable is cancelled, and
 * a load error fails the request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.util.Log;

public class WebRequestWebViewClient extends WebViewClient {

	final JSWebRequest request;
	/**
	 * Read by WebRequestTimeoutRunnable. It starts true and is cleared on the first finished page,
	 * after which no timeout check can fire a failure.
	 */
	boolean timeout = true;
	public WebRequestWebViewClient(JSWebRequest request) {
		this.request = request;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		Log.i(request.TAG, "JSWebView URL : " + url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.i(request.TAG, "onPageStarted URL : " + url);
		WebRequestTimeoutRunnable runnable = new WebRequestTimeoutRunnable(WebRequestWebViewClient.this);
		// One check is posted per page start, TIME_OUT ms ahead. Nothing here removes them, so
		// they rely on the flag alone.
		request.mTimeoutHandler.postDelayed(runnable, request.TIME_OUT);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.i(request.TAG, "onPageFinished URL : " + url);
		timeout = false;

		if( request.mJsName == "reqRequestService") {
			String jsString = "제휴사 코드 + 고객 번호";
			request.mJsWebInterface.reqRequestService(jsString);
		}else if(request.mJsName == "reqGetRegisteredCards") {
			// Values from mParams are cast to String: a missing key gives null, and a value of
			// another type throws ClassCastException.
			String Type = (String)request.mParams.get("registeredCards");
			String AID = (String)request.mParams.get("registeredCards");
			request.mJsWebInterface.reqGetRegisteredCards(Type, AID);
		}else if(request.mJsName == "reqVerifyCardRegistered") {
			String AID = (String)request.mParams.get("token");
			String caPublicKeyIndex = (String)request.mParams.get("tokenPin");
			request.mJsWebInterface.reqVerifyCardRegistered(AID, caPublicKeyIndex);
		}else if(request.mJsName == "reqRequestClose") {
			String jsString = (String)request.mParams.get("token");
			request.mJsWebInterface.reqRequestClose(jsString);
		}else if(request.mJsName == "reqSendLog") {
			String jsString = "Log send success";
			// reqSendLog completes the request locally with a fixed success text, with no call
			// into the page.
			request.onSuccess(request.mJsName, jsString);
		}else {
			// For any other JS name, only the request's pending runnable is cancelled.
			request.mTimeoutHandler.removeCallbacks(request.mRunnable);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.i(request.TAG, "errorCode = " + errorCode);
		Log.i(request.TAG, "description = " + description);
		// Fails with a fixed reason whatever the error code; the code and description are only
		// logged.
		request.onFail(request.mJsName, "Network connection failure");		
	}
}
