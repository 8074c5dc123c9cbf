/*
 * Handles taps on the normal-alarm checkbox in push settings. With no network, it warns and puts
 * the box back to the value stored by MyShopUtil. With a network, it records "Y" or "N" as the
 * fragment's pending value and saves the choice locally. It then starts a MyShopAsyncTask to send
 * that value.
 */
package unnamed;

import com.kt.android.showtouch.R;
import android.view.View;

import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class NormalPushClickListener implements View.OnClickListener {
    final MocaSettingPushFragment fragment;

    public NormalPushClickListener(MocaSettingPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[setNewPushSetting][mCheckboxNormalSetting][onClick][myshop] isChecked = " + MocaSettingPushFragment.getNormalAlarmCheck(this.fragment).isChecked());
        if (!Func.isNetworkOn(this.fragment.getActivity())) {

            // no network: warn and restore the stored setting
            DialogUtil.alert(this.fragment.getActivity(), R.string.err_network_avail);
            // The tap has already toggled the box, so reading the stored setting undoes the
            // visible change when the request cannot be sent.
            MocaSettingPushFragment.getNormalAlarmCheck(this.fragment).setChecked(MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getNormalAlarmSetting(MocaSettingPushFragment.getActivityContext(this.fragment)));
            return;
        }

        // The pending value is set before the task is built, because the task receives it through
        // getPendingParamB below.
        if (MocaSettingPushFragment.getNormalAlarmCheck(this.fragment).isChecked()) {
            MocaSettingPushFragment.setPendingParamB(this.fragment, "Y");
        } else {
            MocaSettingPushFragment.setPendingParamB(this.fragment, "N");
        }
        // The local setting is saved before the request runs; a later offline tap restores the box
        // from this saved value.
        MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).setNormalAlarmSetting(MocaSettingPushFragment.getActivityContext(this.fragment), MocaSettingPushFragment.getNormalAlarmCheck(this.fragment).isChecked());

        // Mode 1 with an empty string and the Y/N value; the task holds the fragment, so it runs
        // against the current screen.
        MyShopAsyncTask task = new MyShopAsyncTask(this.fragment, MocaSettingPushFragment.getActivityContext(this.fragment), 1, "", MocaSettingPushFragment.getPendingParamB(this.fragment));// Y N
        task.execute();
    }
}
