/*
 * Logs "onOpened" once the sliding menu has finished opening; the view changes for opening happen
 * in MenuOpenListener instead.
 */
package unnamed;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class MenuOpenedListener implements OnOpenedListener {
    final Loading2 loading;
    public MenuOpenedListener(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void onOpened() {
        Log.d(Loading2.getTag(), "onOpened");
    }
}
