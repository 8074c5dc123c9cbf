package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Click listener that calls actionWrite(true) on the scan-info activity; it is paired with the
 * listener that passes false.
 */
public class WriteEnableClickListener implements View.OnClickListener {

    final TagScanInfoActivity activity;

    public WriteEnableClickListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionWrite(true);
    }

}
