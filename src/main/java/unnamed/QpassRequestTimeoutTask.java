/*
 * Runnable that reports a failed result with the text "Timeout" straight to the Qpass request's
 * callback listener, under the request's JS name.
 */
package unnamed;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSQpassRequest;

public class QpassRequestTimeoutTask implements Runnable {

	final JSQpassRequest request;

	public QpassRequestTimeoutTask(JSQpassRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.mCallbackListener.onResult(request.mJsName, false, "Timeout");
	}
	
}
