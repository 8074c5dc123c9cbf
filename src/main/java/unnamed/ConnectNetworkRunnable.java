/*
 * Runnable that calls connectToNetwork on the scan-info activity when run, so the connection can
 * be posted to a thread or handler.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

public class ConnectNetworkRunnable implements Runnable {

    final TagScanInfoActivity activity;

    public ConnectNetworkRunnable(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectToNetwork();
    }

}
