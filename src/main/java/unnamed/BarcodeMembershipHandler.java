package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;

/**
 * Handler bound to the membership barcode popup. Every message, whatever its what code, reaches
 * the default branch and returns, so no message has any effect and the stored popup is never read.
 */
public class BarcodeMembershipHandler extends Handler
{
    final MocaPopupBarcodeMembership membershipPopup;

    public BarcodeMembershipHandler (MocaPopupBarcodeMembership popup_)
    {
        this.membershipPopup = popup_;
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
