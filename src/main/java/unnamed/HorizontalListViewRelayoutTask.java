/*
 * A Runnable that asks the horizontal list for a new layout when it runs, so the request can be
 * posted and performed later instead of inline.
 */
package unnamed;

import com.kt.android.showtouch.view.HorizontalListView;

public class HorizontalListViewRelayoutTask implements Runnable {

    final HorizontalListView view;

    public HorizontalListViewRelayoutTask(final HorizontalListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.requestLayout();
    }

}
