package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Click listener that calls saveBrowserBookmark on the scan-info activity; it ignores the clicked
 * view and passes no arguments.
 */
public class SaveBookmarkClickListener implements View.OnClickListener {

    final TagScanInfoActivity activity;

    public SaveBookmarkClickListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveBrowserBookmark();
    }

}
