/*
 * Calls the page's callbackSetMainTransportation JavaScript function. The stored data is spliced
 * in as raw argument text, so it must already be a valid JavaScript expression, such as a quoted
 * string or JSON.
 */
package unnamed;

import com.kt.android.showtouch.web.WebAppInterface;

public class WebAppInterfaceCallbackMainTransportTask implements Runnable {

    final WebAppInterface webInterface;

    private final String mainTransportData;

    public WebAppInterfaceCallbackMainTransportTask(final WebAppInterface webInterface, final String mainTransportData) {
        this.webInterface = webInterface;
        this.mainTransportData = mainTransportData;
    }

    @Override
    public void run() {
        this.webInterface.mWebView.loadUrl("javascript:callbackSetMainTransportation(" +
                this.mainTransportData + ")");
    }

}
