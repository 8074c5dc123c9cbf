package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Click listener that calls savePhonebook on the scan-info activity; it ignores the clicked view
 * and passes no arguments.
 */
public class SavePhonebookClickListener implements View.OnClickListener {

    final TagScanInfoActivity activity;

    public SavePhonebookClickListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.savePhonebook();
    }

}
