/*
 * Runs the progress dialog and error popup for a post-pay transport issue request from msg.what
 * codes sent to this handler. WebAppInterface.pDialog is shared state: code 10 shows a dialog only
 * if none exists and updates its text. Codes 11, 12 and 15 dismiss it and clear the field so a
 * later 10 builds a new one. Codes 12 and 15 read an Integer error code from msg.obj and show
 * UfinError's title and message through getUserInput with a confirm label; other codes are only
 * logged.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class PostPayTransportHandler extends Handler {
    final WebAppInterface webAppInterface;

    public PostPayTransportHandler(WebAppInterface webAppInterface) {
        super();
        this.webAppInterface = webAppInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("WebAppInterface", "[usim/transport]msg.what = " + msg.what);

        Log.d("WebAppInterface", "[usim/transport][requestIssuePostPayTransportation]");

        switch (msg.what) {
            case 10:
                if (webAppInterface.pDialog == null) {
                    webAppInterface.pDialog = ProgressDialog.show(webAppInterface.mContext, "", "", true, true);
                }

                // Only a String obj changes the text, so a 10 without text keeps whatever the
                // dialog already shows.
                if (msg.obj != null && msg.obj instanceof String) {
                    webAppInterface.pDialog.setMessage((String) msg.obj);
                }
                break;

            case 11:
                if (webAppInterface.pDialog != null) {
                    webAppInterface.pDialog.dismiss();
                    webAppInterface.pDialog = null;
                }
                break;

            case 12:
                if (webAppInterface.pDialog != null) {
                    webAppInterface.pDialog.dismiss();
                    webAppInterface.pDialog = null;
                }

                // A null msg.obj makes the unboxing throw NullPointerException, and a non-Integer
                // one throws ClassCastException. For 12, the popup uses errorScms's title at index
                // 0 and message at index 1.
                int RETURN_VALUE = (Integer) msg.obj;
                String[] string = UfinError.errorScms((Integer) msg.obj);
                UfinError.errorUfin((Integer) msg.obj);
                webAppInterface.getUserInput(webAppInterface.mContext, string[0], string[1], "확인");


                break;

            // Handled like case 12, with the errorUfin text for this second error code.
            case 15:
                if (webAppInterface.pDialog != null) {
                    webAppInterface.pDialog.dismiss();
                    webAppInterface.pDialog = null;
                }

                RETURN_VALUE = (Integer) msg.obj;
                string = UfinError.errorUfin((Integer) msg.obj);
                UfinError.errorScms((Integer) msg.obj);
                webAppInterface.getUserInput(webAppInterface.mContext, string[0], string[1], "확인");


                break;
        }
    }
}
