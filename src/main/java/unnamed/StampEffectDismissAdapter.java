/*
 * Bridges StampEffectDialog's dismiss callback to an EchossLayout.StampEffectListener: each
 * dismissStampEffectDialog becomes finishedStampingEffect, and a null listener makes it a no-op.
 */
package unnamed;

import com.nortadex.echosdk.EchossLayout;
import com.nortadex.echosdk.StampEffectDialog.StampEffectListener;

public final class StampEffectDismissAdapter implements StampEffectListener {
    private EchossLayout.StampEffectListener listener;

    
    public StampEffectDismissAdapter(EchossLayout echosslayout, EchossLayout.StampEffectListener stampeffectlistener) {
        listener = stampeffectlistener;
    }

    @Override
    public final void dismissStampEffectDialog() {
        if (listener != null) {
            listener.finishedStampingEffect();
        }
    }
}
