/*
 * Volley success callback for the my-shop clip request; it sets what on the Message given at
 * construction and sends it to callbackHandler. An exact OK retcode gives 1, which flips the clip
 * state in MyBenefitHandler; any other code or a parse error gives 2, a failure toast.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class SendMyShopYnResponseListener implements Response.Listener
{
    final MocaPopupMyBenefitDialog dialog;
    /**
     * Sent to the handler once per response, so each request needs its own Message.
     */
    private final Message message;

    public SendMyShopYnResponseListener(MocaPopupMyBenefitDialog dialog, Message message)
    {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onResponse(Object response)
    {
        handleSendResult((JSONObject) response);
    }

    public void handleSendResult(JSONObject response)
    {
        String res_code;
        try
        {
            res_code = response.getString( "retcode" );
            response.getString( "retmsg" );

            // This compare is exact and case-sensitive: "OK" gives 1, while "ok" gives 2.
            if(res_code.equals( "OK"))
            {
                message.what = 1;
            }
            else
            {
                message.what = 2;
            }
        }
        catch ( Exception e)
        {
            Log.e( MocaPopupMyBenefitDialog.getLogTag(dialog), "[sendMyShopYN][onResponse] Exception " + e);
            message.what = 2;
        }

        // Runs after either outcome, so the handler always gets 1 or 2.
        dialog.callbackHandler.sendMessage( message);
    }
}
