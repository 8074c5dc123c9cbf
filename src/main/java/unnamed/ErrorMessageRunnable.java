/*
 * Runnable, posted to the UI thread by TagQueryListener.showError, that shows a two-part error on
 * the scan-info view. The heading depends on whether the scanned data already carries URLs, and
 * the detail text comes from the resource id passed in.
 */
package unnamed;

import android.content.Context;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

class ErrorMessageRunnable implements Runnable {
    final TagQueryListener owner;
    private final int resId;

    ErrorMessageRunnable(TagQueryListener _outer, int resId) {
        this.owner = _outer;
        this.resId = resId;
    }

    @Override
    public void run() {
        // Data with at least one URL gets the server-error heading; null data, a null list or an
        // empty list all fall back to the read-error heading.
        if (owner.activity.data != null && owner.activity.data.urls != null && owner.activity.data.urls.size() > 0) {
            Context context = owner.activity;
            TagScanInfoActivity.getScanInfo(owner.activity).setErrorMsg(context, context.getString(R.string.eServer),
                    context.getString(this.resId));
        }
        else {
            Context context = owner.activity;
            TagScanInfoActivity.getScanInfo(owner.activity).setErrorMsg(context, context.getString(R.string.eRead),
                    context.getString(this.resId));
        }
    }
}
