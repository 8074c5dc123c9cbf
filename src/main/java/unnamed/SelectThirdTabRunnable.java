/*
 * Marks the third of three tabs as selected. It checks only the soundbar-none toggle and unchecks
 * the alarm and around toggles.
 */
package unnamed;

import android.graphics.Color;

import com.kt.android.showtouch.Loading2;

public class SelectThirdTabRunnable implements Runnable {
    final Loading2 loading;
    public SelectThirdTabRunnable(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        Loading2.getAlarmToggle(loading).setChecked(false);
        Loading2.getAroundToggle(loading).setChecked(false);
        Loading2.getSoundbarNoneToggle(loading).setChecked(true);

        // Only tab 3's label gets "#8ac5c3" and labels 1 and 2 get "#bbbbbb", so exactly one label
        // carries the selected color.
        Loading2.getTab1Label(loading).setTextColor(Color.parseColor("#bbbbbb"));
        Loading2.getTab2Label(loading).setTextColor(Color.parseColor("#bbbbbb"));
        Loading2.getTab3Label(loading).setTextColor(Color.parseColor("#8ac5c3"));
    }
}
