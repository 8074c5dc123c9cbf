/*
 * Turns page selections from the sliding view into the menu's open and close callbacks. For each
 * position it calls the matching listener got from the SlidingMenu, if that listener is set, and
 * logs the event. Scroll progress is ignored.
 */
package unnamed;

import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove.OnPageChangeListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class MenuPageChangeListener implements OnPageChangeListener {
    final SlidingMenu menu;

    public MenuPageChangeListener(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageScrolled(int positionTmp, float positionOffset, int positionOffsetPixels) {}

    // 0: menu open, 1: closed, 2: secondary menu open
    @Override
    public void onPageSelected(int position) {
        // Each branch checks its own listener, so a missing listener silently skips its event.
        // Positions other than 0, 1 and 2 do nothing.
        if (position == 0 && SlidingMenu.a(menu) != null) {
            SlidingMenu.a(menu).onOpen();
            Log.d(SlidingMenu.a(), "onPageSelected POSITION_OPEN");
        } else if (position == 1 && SlidingMenu.b(menu) != null) {
            SlidingMenu.b(menu).onClose();
            Log.d(SlidingMenu.a(), "onPageSelected POSITION_CLOSE");
        } else if (position == 2 && SlidingMenu.c(menu) != null) {
            SlidingMenu.c(menu).onOpen();
            Log.d(SlidingMenu.a(), "onPageSelected POSITION_SECONDARY_OPEN");
        }
    }
}
