/*
 * Click handler that closes the dialog activity with result code 3 and, as result data, the intent
 * returned by DialogActivity.getActivityIntent.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.DialogActivity;

public class DialogResultThreeListener implements View.OnClickListener {
    final DialogActivity activity;

    public DialogResultThreeListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(3, DialogActivity.getActivityIntent(activity));
        activity.finish();
    }
}
