/*
 * Runnable that calls StampEffectDialog.hideStampAnimations for the dialog given at construction
 * each time it runs.
 */
package unnamed;

import com.nortadex.echosdk.StampEffectDialog;

public final class DialogDismissTask implements Runnable {
    
    private StampEffectDialog dialog;

    
    public DialogDismissTask(StampEffectDialog stampeffectdialog) {
        dialog = stampeffectdialog;
    }

    @Override
    public final void run() {
        StampEffectDialog.hideStampAnimations(dialog);
    }
}
