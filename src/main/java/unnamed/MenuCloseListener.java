/*
 * When the sliding menu starts closing, this restores the start button and title that
 * MenuOpenListener hid. It then shows hotButton or actionButton depending on the current card tab
 * and calls refreshNewIndicator.
 */
package unnamed;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class MenuCloseListener implements OnCloseListener {
    final Loading2 loading;
    public MenuCloseListener(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void onClose() {
        Log.d(Loading2.getTag(), "onClose");

        // The slide menu view itself is hidden later, in MenuClosedListener, once closing has
        // finished.
        Loading2.getStartButton(loading).setVisibility(View.VISIBLE);

        Loading2.getTitleText(loading).setVisibility(View.VISIBLE);

        // Only tabs 5 and 7 show hotButton, and tab 6 shows actionButton. On other tabs both
        // stay hidden from onOpen.
        if (Loading2.getCurrentCardTab(loading) == 5 || Loading2.getCurrentCardTab(loading) == 7) {
            loading.hotButton.setVisibility(View.VISIBLE);
        } else if (Loading2.getCurrentCardTab(loading) == 6) {
            loading.actionButton.setVisibility(View.VISIBLE);
        }

        Loading2.refreshNewIndicator(loading);
    }
}
