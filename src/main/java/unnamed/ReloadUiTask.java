/*
 * Loads the address from getGoUrl into the WebView of atcExWebVw, reaching the activity through
 * its owner's field.
 */
package unnamed;

import com.fendaro.ktclip.atcExWebVw;

class ReloadUiTask implements Runnable {
    private final ReloadRunnable owner;

    ReloadUiTask(ReloadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        atcExWebVw.getWebView(owner.activity).loadUrl(atcExWebVw.getGoUrl(owner.activity));
    }
}
