/*
 * Once the sliding menu has finished closing, this hides the slide menu view with GONE so it takes
 * no layout space; MenuOpenListener shows it again on the next open.
 */
package unnamed;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class MenuClosedListener implements OnClosedListener {
    final Loading2 loading;
    public MenuClosedListener(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void onClosed() {
        Log.d(Loading2.getTag(), "onClosed");

        Loading2.getSlideMenuView(loading).setVisibility(View.GONE);
    }
}
