package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * On a Volley failure, closes the shared progress dialog unless the card-use dialog has been
 * dismissed. The error itself is neither logged nor stored, and the dialog's benefit data stays as
 * it was.
 */
public class CardUseBenefitErrorListener implements Response.ErrorListener
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseBenefitErrorListener (MocaPopupCardUseDialog dialog_)
    {
        this.cardUseDialog = dialog_;
    }

    @Override
    public void onErrorResponse (VolleyError error)
    {
        if (!MocaPopupCardUseDialog.isDismissed (this.cardUseDialog))
        {
            DialogUtil.closeProgress ();
        }
    }
}
