package unnamed;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Runnable that finishes the scan-info activity when run, so closing can be posted or delayed.
 */
public class FinishActivityRunnable implements Runnable {

    final TagScanInfoActivity activity;

    public FinishActivityRunnable(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
