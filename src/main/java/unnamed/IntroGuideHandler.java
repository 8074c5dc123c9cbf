/*
 * On its message, runs the intro checks against Loading2. It reads settings from the database and
 * starts the lock-screen activity when app lock is on. It then reads the MAIN_GUIDE preference:
 * when it is true it broadcasts DATA_SYNC locally, otherwise it shows the main guide popup. A
 * failure while showing the popup is logged and recorded through setShowMainGuide(true).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.main.MocaLayerPopupMainGuideFragment;
import com.rcm.android.util.Log;

public class IntroGuideHandler extends Handler {
    final Loading2 loading;
    public IntroGuideHandler(Loading2 input) {
        loading = input;
    }
    @Override
    public void handleMessage(Message msg) {
        SettingsBean bean = SettingDbAdapterUtil.getSettings(Loading2.getContext(loading));

        // check app lock screen
        if (bean != null && bean.getAppLockYn() != null && bean.getAppLockYn().equals("Y")) {
            Log.d(Loading2.getTag(), "[showIntro] Success getting set infomation!!");
            Log.d(Loading2.getTag(), "[showIntro] start lock activity!!");
            Loading2.startLockScreenActivity(loading, "showIntro");
        }

        // 사용법 안내
        boolean l_bFirstSetting = loading.getSharedPreferences("MAIN_GUIDE", Context.MODE_PRIVATE).getBoolean("MAIN_GUIDE", false);
        if (l_bFirstSetting) {
            // 실행 했다가 다시 들어 왔을 때
            LocalBroadcastManager.getInstance(Loading2.getContext(loading)).sendBroadcast(new Intent("DATA_SYNC"));
        } else {
            try {
                FragmentManager fm = loading.getSupportFragmentManager();

                MocaLayerPopupMainGuideFragment popup = new MocaLayerPopupMainGuideFragment();
                // With setCancelable(false), back presses and outside taps cannot dismiss the
                // guide.
                popup.setCancelable(false);
                popup.show(fm, "moca_layer");
            } catch (Exception e) {
                Log.e(Loading2.getTag(), "[showIntro] handleMessage : Exception " + e);
                Loading2.setShowMainGuide(loading, true);
            }
        }
    }
}
