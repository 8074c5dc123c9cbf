/*
 * Callback for the registration-complete alert. On its message it posts code 4 to the fragment's
 * mhan, which it reaches through the sync listener and its RegistResponseListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RegistCompleteCallback implements Handler.Callback {
    final RegistSyncListener syncListener;

    RegistCompleteCallback(RegistSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        syncListener.registrar.fragment.mhan.sendEmptyMessage(4);
        return false;
    }
}
