/*
 * Click handler that closes the web dialog with result code 0, the value of
 * Activity.RESULT_CANCELED, and the intent from PopupWebDialogTypeA.getLaunchIntent as result
 * data.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

public class WebDialogResultClickListener implements View.OnClickListener {
    final PopupWebDialogTypeA dialog;

    public WebDialogResultClickListener(PopupWebDialogTypeA dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.setResult(0, PopupWebDialogTypeA.getLaunchIntent(dialog));
        dialog.finish();
    }
}
