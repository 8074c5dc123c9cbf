/*
 * Runs when the auth popup completes for the receipt alarm. For modes below 11, it opens the
 * receipt-use page in MocaActivity when sync_bean has a URL for it. Otherwise it shows a
 * not-available alert and resets the receipt alarm controls to off. Modes of 11 or more do nothing
 * here.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class ReceiptAuthCompleteListener implements JoinFragmentManager.OnAuthPopupCompleteListener {
    final MocaSettingPushFragment fragment;
    /**
     * Supplied by the caller and only ever compared with 11; for example, mode 5 proceeds and mode
     * 11 is ignored.
     */
    private final int mode;

    public ReceiptAuthCompleteListener(MocaSettingPushFragment mocaSettingPushFragment, int i) {
        this.fragment = mocaSettingPushFragment;
        this.mode = i;
    }

    @Override // com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener
    public void onAuthPopupComplete() {
        Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[onAuthPopupComplete] in ");
        if (this.mode < 11) {
            if (GlobalApps.sync_bean.checkNotEmptyReceipt_use_url()) {
                // The global isReceiptAlarm flag is set before the activity starts.
                GlobalApps.isReceiptAlarm = true;
                Intent intent = new Intent(MocaSettingPushFragment.getActivityContext(this.fragment), MocaActivity.class);
                intent.putExtra("FLAG", 18);
                // The query is appended as plain text; for example, a base URL ending in "/use"
                // with CUST_ID "123" becomes ".../use?user_id=123".
                intent.putExtra("URL", String.valueOf(GlobalApps.sync_bean.getReceipt_use_url()) + "?user_id=" + MocaSettingPushFragment.getConstants(this.fragment).CUST_ID);
                MocaSettingPushFragment.getActivityContext(this.fragment).startActivity(intent);
                // Returns here so the reset below applies only when no receipt URL is available.
                return;
            }
            // Skips the alert while another dialog is showing, but the controls are reset either
            // way.
            if (!DialogUtil.isDialogShowing()) {
                DialogUtil.alert(MocaSettingPushFragment.getActivityContext(this.fragment), this.fragment.getString(R.string.push_e_receipt_alarm_settings_not_available));
            }
            MocaSettingPushFragment.getCenterAlarmCheck(this.fragment).setChecked(false);
            MocaSettingPushFragment.getPopupAlarmCheck(this.fragment).setChecked(false);
            MocaSettingPushFragment.getReceiptButton(this.fragment).setBackgroundResource(R.drawable.cm_button_off);
            this.fragment.receiptAllAlarm = false;
        }
    }
}
