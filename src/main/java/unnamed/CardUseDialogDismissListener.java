/*
 * Watches the card-use dialog and, when it closes with isDelete set, sends code 10 to the
 * activity's handler, which AroundDetailMessageHandler treats as a data reload.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;

public class CardUseDialogDismissListener implements DialogInterface.OnDismissListener {
    final AroundDetailActivity activity;

    public CardUseDialogDismissListener( AroundDetailActivity act ) {
        activity = act;
    }

    @Override
    public void onDismiss( DialogInterface dialog ) {
        // The cast means this listener may only be attached to the imported card-use dialog type.
        MocaPopupCardUseDialog cardUseDialog = (MocaPopupCardUseDialog) dialog;
        if ( cardUseDialog.isDelete )
            activity.handler.sendEmptyMessage( 10 );
    }
}
