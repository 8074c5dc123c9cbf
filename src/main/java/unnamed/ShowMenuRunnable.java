/*
 * Restores a sliding activity's visible pane without animation. If a menu was showing, it reopens
 * either the secondary or the primary menu; otherwise it shows the content.
 */
package unnamed;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

public class ShowMenuRunnable implements Runnable {
    final SlidingActivityHelper helper;
    private final boolean showingMenu;
    private final boolean secondary;

    public ShowMenuRunnable(SlidingActivityHelper helper, boolean showingMenu, boolean secondary) {
        this.helper = helper;
        this.showingMenu = showingMenu;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        if (showingMenu) {
            // secondary matters only when showingMenu is true. Every call passes false, which
            // turns off the animation.
            if (secondary)
                SlidingActivityHelper.a(helper).showSecondaryMenu(false);
            else
                SlidingActivityHelper.a(helper).showMenu(false);
        } else {
            SlidingActivityHelper.a(helper).showContent(false);
        }
    }
}
