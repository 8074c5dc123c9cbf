/*
 * Runs when the auth popup is dismissed without completing. It unchecks both receipt alarm
 * checkboxes, turns the receipt button off and sets receiptAllAlarm to false, which returns the
 * screen to the all-off state.
 */
package unnamed;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class ReceiptAuthCancelListener implements JoinFragmentManager.OnAuthPopupCancelListener {
    final MocaSettingPushFragment fragment;

    public ReceiptAuthCancelListener(MocaSettingPushFragment mocaSettingPushFragment) {
        this.fragment = mocaSettingPushFragment;
    }

    @Override // com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener
    public void onAuthPopupCancel() {
        Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[OnAuthPopupCancelListener][onAuthPopupCancel][bk] in");
        MocaSettingPushFragment.getCenterAlarmCheck(this.fragment).setChecked(false);
        MocaSettingPushFragment.getPopupAlarmCheck(this.fragment).setChecked(false);
        MocaSettingPushFragment.getReceiptButton(this.fragment).setBackgroundResource(R.drawable.cm_button_off);
        this.fragment.receiptAllAlarm = false;
    }
}
