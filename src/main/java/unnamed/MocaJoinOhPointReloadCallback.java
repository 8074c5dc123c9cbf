/*
 * Calls the fragment's dataSyncReloadOhPoint through a Handler message, with the reload flag fixed
 * when the callback is built.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;

public class MocaJoinOhPointReloadCallback implements Handler.Callback {
    final MocaJoinFragment fragment;
    private final boolean reload;

    public MocaJoinOhPointReloadCallback(MocaJoinFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.fragment.dataSyncReloadOhPoint(this.reload);
        return false;
    }
}
