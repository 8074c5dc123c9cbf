/*
 * Reacts to a failed credit-SD install by logging and sending a fixed Korean failure text to the
 * page through callBackInterface. Returning false lets the Handler's own handleMessage run after
 * this callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class InstallCreditSdFailCallback implements Handler.Callback {
    final WebAppInterface webAppInterface;

    public InstallCreditSdFailCallback(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d("WebAppInterface", "[usim/transport][setInstallCreditSD]fail");

        webAppInterface.callBackInterface("1차 발급에 실패했습니다.");

        return false;
    }
}
