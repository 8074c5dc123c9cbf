/*
 * Close button listener for StampGuideDialog; a click dismisses the dialog and does nothing else.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.StampGuideDialog;

public class StampGuideCloseListener implements View.OnClickListener {
    final StampGuideDialog dialog;

    public StampGuideCloseListener(StampGuideDialog paramStampGuideDialog) {
        dialog = paramStampGuideDialog;
    }

    public void onClick(View paramView)
    {
        dialog.dismiss();
    }
}
