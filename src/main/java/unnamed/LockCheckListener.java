/*
 * Click listener for the lock screen checkbox that passes the box's new checked state to the
 * fragment's password-use setting.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.kt.android.showtouch.fragment.menu.MocaSettingLockFragment;
import com.rcm.android.util.Log;

public class LockCheckListener implements View.OnClickListener {
    final MocaSettingLockFragment fragment;

    public LockCheckListener(MocaSettingLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener must only be attached to a CheckBox, or the cast throws; CompoundButton
        // toggles itself before calling click listeners, so isChecked already holds the new state.
        CheckBox cb = (CheckBox) v;
        Log.d("MocaSettingLockFragment", "[lockscreen][setOnClickListener]cbBtn checked = " + cb.isChecked());
        MocaSettingLockFragment.applyPasswordUse(this.fragment, cb.isChecked());
    }
}
