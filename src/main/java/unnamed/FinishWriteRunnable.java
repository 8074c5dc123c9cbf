package unnamed;

import com.kt.nfc.mgr.scan.TagWriteActivity;

/**
 * Runnable that finishes the tag-write activity when run, so closing can be posted or delayed.
 */
public class FinishWriteRunnable implements Runnable {

    final TagWriteActivity activity;

    public FinishWriteRunnable(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
