/*
 * Shows progress and error popups for a transport activation request, driven by msg.what codes
 * posted to this handler. It shares WebAppInterface.pDialog with its owner. Code 10 creates the
 * dialog only when that field is null and sets its text. Codes 11, 12 and 15 dismiss it and reset
 * the field to null, so the next 10 starts a fresh dialog. Codes 12 and 15 also expect an Integer
 * error code in msg.obj, which UfinError turns into a title and body for getUserInput's confirm
 * popup; any other code is only logged.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class ActiveTransportHandler extends Handler {
    final WebAppInterface webAppInterface;

    public ActiveTransportHandler(WebAppInterface webAppInterface) {
        super();
        this.webAppInterface = webAppInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("WebAppInterface", "[usim/transport] msg.what = " + msg.what);

        Log.d("WebAppInterface", "[usim/transport][requestActiveTransportation]");

        switch (msg.what) {
            // Repeated 10 messages reuse one dialog and only replace its text; a null or
            // non-String obj leaves the current text in place.
            case 10:
                if (webAppInterface.pDialog == null) {
                    webAppInterface.pDialog = ProgressDialog.show(webAppInterface.mContext, "", "", true, true);
                }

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

                // msg.obj must be a non-null Integer: null throws NullPointerException on unboxing
                // and any other type throws ClassCastException. For code 12, errorScms supplies
                // the popup title (index 0) and message (index 1).
                int RETURN_VALUE = (Integer) msg.obj;
                String[] string = UfinError.errorScms((Integer) msg.obj);
                UfinError.errorUfin((Integer) msg.obj);
                webAppInterface.getUserInput(webAppInterface.mContext, string[0], string[1], "확인");


                break;

            // Same steps as case 12, with the errorUfin text for this second error code.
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
