/*
 * Reacts to a receipt alarm checkbox toggling in the push settings fragment. It keeps the shared
 * receipt button and the all-alarm value in step. When the user pressed the box, it also sends the
 * new setting through the receipt UI and saves it for full members.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class PushCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MocaSettingPushFragment fragment;

    public PushCheckedChangeListener(MocaSettingPushFragment mocaSettingPushFragment) {
        this.fragment = mocaSettingPushFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Turning on clears pendingReceiptAlarm. It switches the button and all-alarm value on
            // only if receiptAllAlarm was false.
            this.fragment.pendingReceiptAlarm = 0;
            if (!this.fragment.receiptAllAlarm) {
                MocaSettingPushFragment.getReceiptButton(this.fragment).setBackgroundResource(R.drawable.cm_button_on);
                this.fragment.setAllAlarmValue(true);
            }
        } else if (!MocaSettingPushFragment.getCenterAlarmCheck(this.fragment).isChecked()) {
            MocaSettingPushFragment.getReceiptButton(this.fragment).setBackgroundResource(R.drawable.cm_button_off);
            this.fragment.setAllAlarmValue(false);
        }
        // isPressed is true only while the user is touching the button. Calls to setChecked from
        // code update the UI above but skip the config call and the saved preference.
        if (buttonView.isPressed()) {
            try {
                MocaSettingPushFragment.getReceiptUi(this.fragment).SetConfigNotiPopConfig("2", isChecked ? 1 : 0);
            } catch (Exception e) {
                Log.e(MocaSettingPushFragment.getTagName(this.fragment), "[mCheckBoxReceiptPopupPush][onCheckedChanged] Exception " + e);
            }
            // Non-members still get the config call but have no stored preference.
            if (JoinFragmentManager.getInstance(this.fragment.getActivity()).isFullMember()) {
                this.fragment.prefs.setPrefBool("E_RECEIPT_POPUP_ALARM", isChecked);
            }
        }
    }
}
