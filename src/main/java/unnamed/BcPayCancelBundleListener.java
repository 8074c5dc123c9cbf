/*
 * Click listener for a BcPayCancelDialog that forwards the dialog's tag and index in a Bundle to
 * the dialog's handler, if one is set, and then always dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.BcPayCancelDialog;

public class BcPayCancelBundleListener implements View.OnClickListener
{
    final BcPayCancelDialog dialog;

    public BcPayCancelBundleListener(BcPayCancelDialog inDialog)
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        if (BcPayCancelDialog.getHandler(dialog) != null)
        {
            // A fresh Message is built here rather than obtained from the handler; sendMessage
            // sets the handler as its target when it queues it.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("TAG", BcPayCancelDialog.getTag(dialog));
            bundle.putInt("INDEX", BcPayCancelDialog.getIndex(dialog));
            msg.setData(bundle);
            BcPayCancelDialog.getHandler(dialog).sendMessage(msg);
        }
        BcPayCancelDialog.getDialog(dialog).dismiss();
    }
}
