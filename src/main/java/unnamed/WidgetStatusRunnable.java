/*
 * On API 17 or later, this updates and shows the widget notification depending on the request code
 * it was given. Codes 50041 to 50049 first store the boot-time widget visibility as the widget
 * status. The widget is then shown when the code is below 50041 or the stored status is true.
 */
package unnamed;

import android.os.Build;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.Log;

public class WidgetStatusRunnable implements Runnable {
    final Loading2 loading;
    public WidgetStatusRunnable(Loading2 loading, int requestCode) {
        this.loading = loading;
        this.requestCode = requestCode;
    }

    private final int requestCode;

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Log.d(Loading2.getTag(), "[setLayout][run][WidgetNotification] WidgetNotification.getWidgetStatus = "
                + WidgetNotification.getWidgetStatus(loading.getApplicationContext()));

            if (requestCode >= 50041 && requestCode <= 50049) {
                boolean bWidgetVisible = WidgetNotification.isShowingWidgetForBoot(Loading2.getContext(loading));
                WidgetNotification.setWidgetStatus(Loading2.getContext(loading), Loading2.getTag(), bWidgetVisible);
            }

            // For example, code 100 shows the widget directly, 50045 depends on the status just
            // written, and 50050 depends on the status already stored.
            if (requestCode < 50041 || WidgetNotification.getWidgetStatus(loading.getApplicationContext())) {
                Log.d(Loading2.getTag(), "[setLayout][run][WidgetNotification] show widget at first");
                WidgetNotification.showWidgetFromUI(Loading2.getContext(loading));
            }
        }
    }
}
