/*
 * Calls the page's JavaScript function setCreditCardList by loading a javascript: URL, with json
 * inserted unquoted as an expression. It therefore has to be a literal such as the Gson output of
 * the card callbacks.
 */
package unnamed;

import com.kt.android.showtouch.web.WebAppInterface;

public class SetCreditCardListRunnable implements Runnable {
    final WebAppInterface webAppInterface;
    private final String json;

    public SetCreditCardListRunnable(WebAppInterface webAppInterface, String json) {
        this.webAppInterface = webAppInterface;
        this.json = json;
    }

    @Override
    public void run() {
        webAppInterface.mWebView.loadUrl("javascript:setCreditCardList(" + json + ")");
    }
}
