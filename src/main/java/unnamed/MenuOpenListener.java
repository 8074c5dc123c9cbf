/*
 * When the sliding menu starts opening, this makes the slide menu view visible and hides
 * actionButton, hotButton, the start button and the title. It then calls isVisibleReceiptMenu.
 * MenuCloseListener brings these views back on close.
 */
package unnamed;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class MenuOpenListener implements OnOpenListener {
    final Loading2 loading;
    public MenuOpenListener(Loading2 loading) {
        this.loading = loading;
    }

    @Override
    public void onOpen() {
        Log.d(Loading2.getTag(), "onOpen");

        Loading2.getSlideMenuView(loading).setVisibility(View.VISIBLE);

        loading.actionButton.setVisibility(View.GONE);
        loading.hotButton.setVisibility(View.GONE);
        Loading2.getStartButton(loading).setVisibility(View.GONE);

        Loading2.getTitleText(loading).setVisibility(View.GONE);

        loading.isVisibleReceiptMenu();
    }
}
