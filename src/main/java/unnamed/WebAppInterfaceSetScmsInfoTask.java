/*
 * Runs the page's setScmsInfoList JavaScript function with the stored data inserted unchanged as
 * its argument. The data must therefore be valid JavaScript, such as JSON text.
 */
package unnamed;

import com.kt.android.showtouch.web.WebAppInterface;

public class WebAppInterfaceSetScmsInfoTask implements Runnable {

    private final String data;
    
    final WebAppInterface webInterface;

    public WebAppInterfaceSetScmsInfoTask(final WebAppInterface webInterface, final String data) {
        this.webInterface = webInterface;
        this.data = data;
    }

    @Override
    public void run() {
        this.webInterface.mWebView.loadUrl("javascript:setScmsInfoList(" + this.data + ")");
    }

}
