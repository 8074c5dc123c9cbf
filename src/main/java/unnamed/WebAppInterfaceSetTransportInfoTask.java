/*
 * Runs the page's setTransportInfo JavaScript function and inserts the stored data unquoted as its
 * argument text. The caller must pass valid JavaScript, such as a JSON string.
 */
package unnamed;

import com.kt.android.showtouch.web.WebAppInterface;

public class WebAppInterfaceSetTransportInfoTask implements Runnable {

    private final String transportData;

    final WebAppInterface webInterface;

    public WebAppInterfaceSetTransportInfoTask(final WebAppInterface webInterface, final String transportData) {
        this.webInterface = webInterface;
        this.transportData = transportData;
    }

    @Override
    public void run() {
        this.webInterface.mWebView.loadUrl("javascript:setTransportInfo(" + this.transportData + ")");
    }

}
