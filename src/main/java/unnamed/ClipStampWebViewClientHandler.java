/*
 * Turns messages from the clip stamp web flow into a stamp registration call and then closes the
 * client's dialog. Code 0 registers with "Y" and code 99 registers with "N".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.ClipStampFragment;
import com.kt.android.showtouch.web.ClipStampWebViewClient;

public class ClipStampWebViewClientHandler extends Handler {

    final ClipStampWebViewClient client;

    public ClipStampWebViewClientHandler(final ClipStampWebViewClient client) {
        this.client = client;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Any other what value matches no case, so nothing is registered and the dialog stays
        // open.
        switch (msg.what) {
            case 0:
            	ClipStampFragment.newInstance().stampRegist("Y");
                this.client.mDialog.dismiss();
                break;

            case 99:
            	ClipStampFragment.newInstance().stampRegist("N");
                this.client.mDialog.dismiss();
                break;
        }
    }

}
