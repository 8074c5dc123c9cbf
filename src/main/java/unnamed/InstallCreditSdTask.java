/*
 * Starts installCreditSD on the static UsimManager.usim with the given data and the handler that
 * receives the outcome. The call runs on whichever thread executes this Runnable.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.web.WebAppInterface;

public class InstallCreditSdTask implements Runnable {
    final WebAppInterface webAppInterface;
    private final String data;
    private final Handler resultHandler;

    public InstallCreditSdTask(WebAppInterface webAppInterface, String data, Handler resultHandler) {
        this.webAppInterface = webAppInterface;
        this.data = data;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        UsimManager.usim.installCreditSD(data, resultHandler);
    }
}
