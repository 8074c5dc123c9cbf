/*
 * On any message, reports the string "11" to the page through callBackInterface. Returning false
 * means the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class InstallCreditSdSuccessCallback implements Handler.Callback {
    final WebAppInterface webAppInterface;

    public InstallCreditSdSuccessCallback(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d("WebAppInterface", "[usim/transport][setInstallCreditSD]success");
        webAppInterface.callBackInterface("11");
        return false;
    }
}
