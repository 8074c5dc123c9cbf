/*
 * Reacts to the receipt-center push checkbox. It updates the fragment's receipt button and
 * all-alarm state. For user taps only, it also pushes the new value to the receipt module and, for
 * full members, saves it in preferences.
 */
package unnamed;

import com.kt.android.showtouch.R;
import android.widget.CompoundButton;

import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class ReceiptCenterPushListener implements CompoundButton.OnCheckedChangeListener {
    final MocaSettingPushFragment fragment;

    public ReceiptCenterPushListener(MocaSettingPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking sets pendingReceiptAlarm to 1 and turns the receipt button on only when
        // receiptAllAlarm is still false, so an already active all-alarm is not set twice.
        if (isChecked) {
            this.fragment.pendingReceiptAlarm = 1;
            if (!this.fragment.receiptAllAlarm) {
                MocaSettingPushFragment.getReceiptButton(this.fragment).setBackgroundResource(R.drawable.onoffbtn02_on);
                this.fragment.setAllAlarmValue(true);
            }
        } else {
            // Unchecking turns the receipt button off only when the popup alarm box is also
            // unchecked, so either alarm left on keeps the button on.
            if (!MocaSettingPushFragment.getPopupAlarmCheck(this.fragment).isChecked()) {
                MocaSettingPushFragment.getReceiptButton(this.fragment).setBackgroundResource(R.drawable.onoffbtn02_off);
                this.fragment.setAllAlarmValue(false);
            }
        }
        // isPressed is true only for a user touch, so setChecked calls from code update the UI
        // above but do not write config or preferences.
        if (buttonView.isPressed()) {
            try {
                int value = isChecked ? 1 : 0;
                // Config key "1" receives 1 for checked and 0 for unchecked; any exception is
                // logged, and the preference step below still runs.
                MocaSettingPushFragment.getReceiptUi(this.fragment).SetConfigNotiPopConfig("1", value);
            } catch (Exception e) {
                Log.e(MocaSettingPushFragment.getTagName(this.fragment), "[mCheckBoxReceiptCenterPush][onCheckedChanged] Exception " + e);
            }
            if (JoinFragmentManager.getInstance(this.fragment.getActivity()).isFullMember()) {
                this.fragment.prefs.setPrefBool("E_RECEIPT_CENTER_ALARM", isChecked);
            }
        }
    }
}
