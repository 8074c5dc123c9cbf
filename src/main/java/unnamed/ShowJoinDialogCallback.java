/*
 * Cancel-button callback for LocationCheckAuthListener's dialog. It shows join dialog 2002 with
 * the same call used when location service is already on, and returns false.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;

class ShowJoinDialogCallback implements Handler.Callback {
    final LocationCheckAuthListener listener;

    ShowJoinDialogCallback(LocationCheckAuthListener input) {
        listener = input;
    }

    @Override
    public boolean handleMessage(Message msg) {
        JoinFragmentManager.getInstance(listener.loading).onShowDialog(2002, false);
        return false;
    }
}
