/*
 * Click listener for a BcPayDialog. When the dialog exposes a handler, it posts a message whose
 * Bundle carries the dialog's tag under "TAG" and its index under "INDEX", and then it dismisses
 * the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.BcPayDialog;

public class BcPayBundleListener implements View.OnClickListener
{
    final BcPayDialog dialog;

    public BcPayBundleListener(BcPayDialog inDialog)
    {
        this.dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        // A null handler skips the message, but the dialog is still dismissed below.
        if (BcPayDialog.getHandler(dialog) != null)
        {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("TAG", BcPayDialog.getTag(dialog));
            bundle.putInt("INDEX", BcPayDialog.getIndex(dialog));
            msg.setData(bundle);
            BcPayDialog.getHandler(dialog).sendMessage(msg);
        }
        BcPayDialog.getDialog(dialog).dismiss();
    }
}
