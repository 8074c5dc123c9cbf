package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeGiftshow;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

/**
 * Handler callback that shows the request-failed alert on the giftshow popup's activity for any
 * message. It returns false, so a Handler built with this callback still passes the message on to
 * its own handleMessage.
 */
public class BarcodeGiftshowAlertCallback implements Handler.Callback
{
    final MocaPopupBarcodeGiftshow giftshowPopup;

    public BarcodeGiftshowAlertCallback (MocaPopupBarcodeGiftshow popup_)
    {
        this.giftshowPopup = popup_;
    }

    @Override
    public boolean handleMessage (Message message)
    {
        DialogUtil.alert (this.giftshowPopup.getActivity (), R.string.request_failed_retry_later);
        return false;
    }
}
