/*
 * Click handler that finishes TagScanActivity directly, without clearing curAlert or stopping tag
 * detection first.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TagScanActivity;

public class TagScanFinishClickListener implements View.OnClickListener
{
    final TagScanActivity activity;

    public TagScanFinishClickListener(TagScanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        activity.finish();
    }
}
