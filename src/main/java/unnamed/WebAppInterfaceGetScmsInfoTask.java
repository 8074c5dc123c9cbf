/*
 * When run, calls the page's getScmsInfoList JavaScript function with no arguments in the
 * interface's web view.
 */
package unnamed;

import com.kt.android.showtouch.web.WebAppInterface;

public class WebAppInterfaceGetScmsInfoTask implements Runnable {

	final WebAppInterface webInterface;

    public WebAppInterfaceGetScmsInfoTask(final WebAppInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void run() {
    	this.webInterface.mWebView.loadUrl("javascript:getScmsInfoList()");
    }

}
