package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Click listener that starts the install flow by calling triggerBeginInstall on the scan-info
 * activity; the clicked view is unused.
 */
public class ScanInfoClickListener implements View.OnClickListener {

    final TagScanInfoActivity activity;

    public ScanInfoClickListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TagScanInfoActivity.triggerBeginInstall(activity);
    }

}
