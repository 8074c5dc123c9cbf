/*
 * Handler that dismisses the benefit dialog on any message, so a dismissal can go through the
 * message queue instead of being called directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;

public class DismissHandler extends Handler {
    final MocaPopupMyBenefitDialog dialog;

    public DismissHandler(MocaPopupMyBenefitDialog paramDialog) {
        super();
        dialog = paramDialog;
    }

    public void handleMessage(Message paramMessage)
    {
        dialog.dismiss();
    }
}
