/*
 * Volley error callback for loading a shop's detail into the my-benefit dialog; it logs the error
 * and closes the progress dialog unless the dialog is in mtic mode.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class LoadMyShopErrorListener implements Response.ErrorListener
{
    final MocaPopupMyBenefitDialog dialog;

    public LoadMyShopErrorListener(MocaPopupMyBenefitDialog dialog)
    {

        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e( MocaPopupMyBenefitDialog.getLogTag(dialog), "[LoadMyShopDetail][onErrorResponse] VolleyError " + error);
        // In mtic mode the progress dialog is left open here, and in either mode no message goes
        // to callbackHandler, so no layout or error alert follows.
        if(!MocaPopupMyBenefitDialog.isMticMode(dialog))
        {
            Log.d( MocaPopupMyBenefitDialog.getLogTag(dialog), "[mtic_api][closeProgress]{response error}");
            DialogUtil.closeProgress();
        }
    }
}
