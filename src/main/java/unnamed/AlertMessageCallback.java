/*
 * Handler.Callback that shows the barcode_bc100_check1_checked_msg alert in the benefit dialog's
 * context for each message it handles.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.util.DialogUtil;

public class AlertMessageCallback implements Handler.Callback {
    final MocaPopupMyBenefitDialog dialog;

    public AlertMessageCallback(MocaPopupMyBenefitDialog paramDialog) {
        dialog = paramDialog;
    }

    @Override
    public boolean handleMessage(Message paramMessage) {
        DialogUtil.alert(dialog.context, R.string.barcode_bc100_check1_checked_msg);
        // Returning false lets the owning Handler also run its own handleMessage after the alert.
        return false;
    }
}
