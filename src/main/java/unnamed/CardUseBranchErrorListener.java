package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * Handles a Volley failure for the card-use dialog by logging the error at debug level. Only while
 * the dialog is not dismissed, it logs a marker line and closes the shared progress dialog.
 * Nothing is written to the dialog's data, so its branch info keeps whatever it held before.
 */
public class CardUseBranchErrorListener implements Response.ErrorListener
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseBranchErrorListener (MocaPopupCardUseDialog dialog_)
    {
        this.cardUseDialog = dialog_;
    }

    @Override
    public void onErrorResponse (VolleyError error)
    {
        Log.d (MocaPopupCardUseDialog.getLogTag (), "[onErrorResponse] VolleyError " + error);

        if (!MocaPopupCardUseDialog.isDismissed (this.cardUseDialog))
        {
            Log.d(MocaPopupCardUseDialog.getLogTag(), "[mtic_api][closeProgress]{response error}");
            DialogUtil.closeProgress();
        }
    }
}
