/*
 * Handler.Callback for the personal info screen that opens the password screen with request value
 * 401 on any message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaSettingPersonalInfoFragment;

public class PersonalInfoRetryCallback implements Handler.Callback {
    final MocaSettingPersonalInfoFragment fragment;

    public PersonalInfoRetryCallback(MocaSettingPersonalInfoFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public boolean handleMessage(Message msg) {
        MocaSettingPersonalInfoFragment.startPasswordScreen(this.fragment, 401);
        // Returning false lets the Handler's own handleMessage run after the password screen is
        // started.
        return false;
    }
}
