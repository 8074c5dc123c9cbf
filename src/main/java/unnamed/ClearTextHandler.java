/*
 * Clears the name field of the picture card add screen on every message it receives and ignores
 * what the message carries.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardAddFragment;

public class ClearTextHandler extends Handler {
    final MocaPictureCardAddFragment fragment;

    public ClearTextHandler(MocaPictureCardAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        MocaPictureCardAddFragment.getNameEdit(this.fragment).setText("");
    }
}
