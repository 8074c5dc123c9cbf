/*
 * Volley error listener for the branch info request. It logs the error and, unless the dialog is
 * in mtic mode, closes the progress indicator.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class BranchInfoErrorListener implements Response.ErrorListener {
    final MocaPopupMyBenefitDialog dialog;

    public BranchInfoErrorListener(MocaPopupMyBenefitDialog paramDialog) {
        dialog = paramDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(MocaPopupMyBenefitDialog.getLogTag(dialog), "[Load][onErrorResponse] VolleyError " + error);
        // In mtic mode this listener leaves the progress indicator as it is.
        if(!MocaPopupMyBenefitDialog.isMticMode(dialog)) {
            Log.d(MocaPopupMyBenefitDialog.getLogTag(dialog), "[mtic_api][closeProgress]{response error}");
            DialogUtil.closeProgress();
        }
    }
}
