/*
 * Message handler bound to a picture card fragment, which it keeps so that handleMessage can read
 * the fragment's isEditable flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;

public class EditableCheckHandler extends Handler {
    final MocaPictureCardFragment fragment;

    public EditableCheckHandler(MocaPictureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (!this.fragment.isEditable) {
        }
    }
}
