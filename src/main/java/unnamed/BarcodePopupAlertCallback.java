package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

/**
 * Handler callback that shows the request-failed alert on the barcode popup's activity for any
 * message. Returning false lets a Handler built with it also run its own handleMessage.
 */
public class BarcodePopupAlertCallback implements Handler.Callback
{
    final MocaPopupBarcode barcodePopup;

    public BarcodePopupAlertCallback (MocaPopupBarcode popup_)
    {
        this.barcodePopup = popup_;
    }

    @Override
    public boolean handleMessage (Message message)
    {
        DialogUtil.alert (this.barcodePopup.getActivity (), R.string.request_failed_retry_later);
        return false;
    }
}
