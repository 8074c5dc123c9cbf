/*
 * Runnable that reports a failed "Timeout" result straight to the JSWebRequest's callback listener
 * under the request's JS name, without going through onFail.
 */
package unnamed;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;

public class WebRequestTimeoutTask implements Runnable {

	final JSWebRequest request;

	public WebRequestTimeoutTask(JSWebRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.mCallbackListener.onResult(request.mJsName, false, "Timeout");
	}
	
}
