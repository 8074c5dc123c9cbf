package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;

/**
 * Handler bound to the barcode popup. Every message falls to the default branch and returns, so
 * messages have no effect and the popup field is never read.
 */
public class BarcodePopupHandler extends Handler
{
    final MocaPopupBarcode barcodePopup;

    public BarcodePopupHandler (MocaPopupBarcode popup_)
    {
        this.barcodePopup = popup_;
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
