/*
 * Delayed check posted at each page start that fails the request with "Timeout" if no page has
 * finished by then.
 */
package unnamed;

class QpassTimeoutRunnable implements Runnable {

	final QpassWebViewClient client;

	QpassTimeoutRunnable(QpassWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// The flag stays true until onPageFinished clears it.
		if( client.timeout ) {
			client.request.onFail( client.request.mJsName, "Timeout");
		}
	}
}
