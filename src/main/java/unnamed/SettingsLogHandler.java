/*
 * Message handler for the picture card fragment that loads the stored settings on each message and
 * logs whether a password is present.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;
import com.rcm.android.util.Log;

public class SettingsLogHandler extends Handler {
    final MocaPictureCardFragment fragment;

    public SettingsLogHandler(MocaPictureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(this.fragment.getActivity());
        // Logs only a boolean, so the password value itself never reaches the log; getSettings
        // must return a non-null bean.
        Log.d(MocaPictureCardFragment.getLogTag(this.fragment), "settingsBean.getPassword() set : " + (settingsBean.getPassword() != null));
        if (!this.fragment.isEditable) {
        }
    }
}
