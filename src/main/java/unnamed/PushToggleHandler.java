/*
 * Syncs the push on/off button with the stored settings and sends the result. On each message it
 * reads SettingsBean from the settings database. It shows the off or on drawable with a matching
 * toast and records "N" or "Y" as the pending value. It then starts a MyShopAsyncTask with that
 * value.
 */
package unnamed;

import com.kt.android.showtouch.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.rcm.android.util.Log;

public class PushToggleHandler extends Handler {
    final MocaSettingPushFragment fragment;

    public PushToggleHandler(MocaSettingPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[onClick][button_setting_push][handleMessage] msg : " + msg);
        SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(MocaSettingPushFragment.getActivityContext(this.fragment));
        // Only an exact "N" counts as off; a null, empty or any other value falls to the else
        // branch, so a missing setting is treated as on and sends "Y".
        if (settingsBean.getPushYn() != null && settingsBean.getPushYn().length() > 0 && settingsBean.getPushYn().equals("N")) {
            MocaSettingPushFragment.getPushButton(this.fragment).setBackgroundResource(R.drawable.onoffbtn02_off);
            Toast.makeText(MocaSettingPushFragment.getActivityContext(this.fragment), this.fragment.getString(R.string.moca_setting_push_alarm_off), Toast.LENGTH_SHORT).show();
            MocaSettingPushFragment.setPendingParamB(this.fragment, "N");
        } else {
            MocaSettingPushFragment.getPushButton(this.fragment).setBackgroundResource(R.drawable.onoffbtn02_on);
            Toast.makeText(MocaSettingPushFragment.getActivityContext(this.fragment), this.fragment.getString(R.string.moca_setting_push_alarm_on), Toast.LENGTH_SHORT).show();
            MocaSettingPushFragment.setPendingParamB(this.fragment, "Y");
        }

        // The task is built after setPendingParamB, so it reads the value just chosen in the
        // branch above.
        MyShopAsyncTask task = new MyShopAsyncTask(this.fragment, MocaSettingPushFragment.getActivityContext(this.fragment), 1, "", MocaSettingPushFragment.getPendingParamB(this.fragment));// Y N
        task.execute();
    }
}
