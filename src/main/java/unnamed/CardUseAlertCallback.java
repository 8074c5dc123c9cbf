package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

/**
 * Handler callback that shows the request-failed alert using the card-use dialog's context field
 * for any message. Returning false lets the owning Handler's own handleMessage run as well.
 */
public class CardUseAlertCallback implements Handler.Callback
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseAlertCallback (MocaPopupCardUseDialog dialog_)
    {
        this.cardUseDialog = dialog_;
    }

    @Override
    public boolean handleMessage (Message message)
    {
        DialogUtil.alert (this.cardUseDialog.context, R.string.request_failed_retry_later);

        return false;
    }
}
