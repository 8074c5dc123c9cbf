/*
 * Close button listener for PhoneCallDialog that only dismisses the dialog. Unlike the two send
 * listeners, it sends nothing to the dialog's handler.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.PhoneCallDialog;

public class PhoneCallCloseListener implements View.OnClickListener {
    final PhoneCallDialog dialog;

    public PhoneCallCloseListener(PhoneCallDialog paramPhoneCallDialog) {
        dialog = paramPhoneCallDialog;
    }

    public void onClick(View paramView)
    {
        dialog.dismiss();
    }
}
