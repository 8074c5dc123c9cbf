/*
 * Message handler that finishes the activity hosting the picture card fragment on any message; the
 * fragment must still be attached, because getActivity is called without a null check.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;

public class ExitActivityHandler extends Handler {
    final MocaPictureCardFragment fragment;

    public ExitActivityHandler(MocaPictureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.getActivity().finish();
    }
}
