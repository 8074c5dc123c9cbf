package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Click listener that calls actionWrite(false) on the scan-info activity; it is paired with the
 * listener that passes true.
 */
public class WriteDisableClickListener implements View.OnClickListener {

    final TagScanInfoActivity activity;

    public WriteDisableClickListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionWrite(false);
    }

}
