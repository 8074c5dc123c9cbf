/*
 * Marks the first of three tabs as selected. It checks the alarm toggle and unchecks the around
 * and soundbar-none toggles.
 */
package unnamed;

import android.graphics.Color;

import com.kt.android.showtouch.Loading2;

public class SelectFirstTabRunnable implements Runnable {
    final Loading2 loading;
    public SelectFirstTabRunnable(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        Loading2.getAlarmToggle(loading).setChecked(true);
        Loading2.getAroundToggle(loading).setChecked(false);
        Loading2.getSoundbarNoneToggle(loading).setChecked(false);

        // The selected tab's label gets "#8ac5c3" and the other two get "#bbbbbb"; the second and
        // third tab runnables set the same six views with the roles moved.
        Loading2.getTab1Label(loading).setTextColor(Color.parseColor("#8ac5c3"));
        Loading2.getTab2Label(loading).setTextColor(Color.parseColor("#bbbbbb"));
        Loading2.getTab3Label(loading).setTextColor(Color.parseColor("#bbbbbb"));
    }
}
