/*
 * Volley error callback for the my-shop clip request; it logs the error and sends message 2 to
 * callbackHandler, which closes the progress dialog and shows a failure toast.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.rcm.android.util.Log;

public class SendMyShopYnErrorListener implements Response.ErrorListener
{
    final MocaPopupMyBenefitDialog dialog;

    public SendMyShopYnErrorListener(MocaPopupMyBenefitDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d( MocaPopupMyBenefitDialog.getLogTag(dialog), "[sendMyShopYN][onErrorResponse] VolleyError " + error);

        // Message.obtain takes a message from the global pool rather than allocating one.
        Message message = Message.obtain();
        message.what = 2;

        dialog.callbackHandler.sendMessage( message);
    }

}
