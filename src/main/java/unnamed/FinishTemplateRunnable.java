package unnamed;

import com.kt.nfc.mgr.scan.TemplateActivity;

/**
 * Runnable that finishes the template activity when run, so closing can be posted or delayed.
 */
public class FinishTemplateRunnable implements Runnable {

    final TemplateActivity activity;

    public FinishTemplateRunnable(TemplateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
