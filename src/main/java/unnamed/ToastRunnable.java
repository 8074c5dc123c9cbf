package unnamed;

import android.widget.Toast;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Runnable that shows a short toast with the given message on the scan-info activity; it is meant
 * to be posted to the UI thread.
 */
public class ToastRunnable implements Runnable {

    final TagScanInfoActivity activity;
    private final String message;

    public ToastRunnable(TagScanInfoActivity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
