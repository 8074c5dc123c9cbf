/*
 * Delayed check posted by WebRequestWebViewClient at each page start. It fails the request with
 * "Timeout" only while no page has finished loading.
 */
package unnamed;

class WebRequestTimeoutRunnable implements Runnable {

	final WebRequestWebViewClient client;

	WebRequestTimeoutRunnable(WebRequestWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// The flag is cleared by the first onPageFinished and never set again.
		if( client.timeout ) {
			client.request.onFail( client.request.mJsName, "Timeout");
		}
	}
}
