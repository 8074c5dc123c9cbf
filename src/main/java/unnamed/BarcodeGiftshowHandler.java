package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeGiftshow;

/**
 * Handler bound to the giftshow barcode popup. Every message reaches the default branch and
 * returns, so no message has any effect and the stored popup is never read.
 */
public class BarcodeGiftshowHandler extends Handler
{
    final MocaPopupBarcodeGiftshow giftshowPopup;

    public BarcodeGiftshowHandler (MocaPopupBarcodeGiftshow popup_)
    {
        this.giftshowPopup = popup_;
    }

    @Override
    public void handleMessage (Message msg)
    {
        switch (msg.what)
        {
            default:
                return;
        }
    }
}
