/*
 * Handler.Callback for the personal info screen that consumes nothing: returning false tells the
 * Handler to go on to its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaSettingPersonalInfoFragment;

public class NoopPersonalInfoCallback implements Handler.Callback {
    final MocaSettingPersonalInfoFragment fragment;

    public NoopPersonalInfoCallback(MocaSettingPersonalInfoFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
