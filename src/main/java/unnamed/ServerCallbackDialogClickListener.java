/*
 * Dismisses the clicked dialog, then clears the static alertDialog field shared by all
 * ServerCallback instances, so a later null check treats no alert as showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$ServerCallback;

public class ServerCallbackDialogClickListener implements DialogInterface.OnClickListener
{
    final ServerIntegrationService$ServerCallback callback;

    public ServerCallbackDialogClickListener(ServerIntegrationService$ServerCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        ServerIntegrationService$ServerCallback.alertDialog = null;
    }
}
