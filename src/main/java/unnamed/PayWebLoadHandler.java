/*
 * Fallback handler used by PpseUpgradeDialogHandler, which logs a failed upgrade and loads the
 * local pay web page into the pay fragment's web view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaPayFragment;
import com.rcm.android.util.Log;

class PayWebLoadHandler  extends Handler {
    final PpseUpgradeDialogHandler owner;

    PayWebLoadHandler(PpseUpgradeDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]ppse fail");
        owner.fragment.webView_event.loadUrl("file://" + MocaPayFragment.getMocaConstants(owner.fragment).PAY_WEB_FILE_DIRECTORY + "/pay_web/main.html");
    }
}
