/*
 * Calls the page's JavaScript function callBackInterface by loading a javascript: URL in the
 * owner's mWebView, with script placed as is between double quotes as its only argument.
 */
package unnamed;

import com.kt.android.showtouch.web.WebAppInterface;

public class ExecuteCallBackRunnable implements Runnable {
    final WebAppInterface webAppInterface;
    private final String script;

    public ExecuteCallBackRunnable(WebAppInterface webAppInterface, String script) {
        this.webAppInterface = webAppInterface;
        this.script = script;
    }

    @Override
    public void run() {
        webAppInterface.mWebView.loadUrl("javascript:callBackInterface(\"" + script + "\")");
    }
}
