/*
 * A dismiss listener whose onDismiss does nothing, so closing the dialog it is attached to
 * triggers no further work.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.Loading2;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final Loading2 loading;
    public EmptyDismissListener(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
