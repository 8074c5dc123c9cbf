/*
 * Marks the second of three tabs as selected. It checks only the around toggle and unchecks the
 * alarm and soundbar-none toggles.
 */
package unnamed;

import android.graphics.Color;

import com.kt.android.showtouch.Loading2;

public class SelectSecondTabRunnable implements Runnable {
    final Loading2 loading;
    public SelectSecondTabRunnable(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        Loading2.getAlarmToggle(loading).setChecked(false);
        Loading2.getAroundToggle(loading).setChecked(true);
        Loading2.getSoundbarNoneToggle(loading).setChecked(false);

        // Only tab 2's label gets "#8ac5c3" and labels 1 and 3 get "#bbbbbb", matching the pattern
        // of the first and third tab runnables.
        Loading2.getTab1Label(loading).setTextColor(Color.parseColor("#bbbbbb"));
        Loading2.getTab2Label(loading).setTextColor(Color.parseColor("#8ac5c3"));
        Loading2.getTab3Label(loading).setTextColor(Color.parseColor("#bbbbbb"));
    }
}
