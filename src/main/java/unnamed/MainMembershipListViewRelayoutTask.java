/*
 * A Runnable that requests a new layout of the membership list when it runs, so the request can be
 * posted and done later rather than immediately.
 */
package unnamed;

import com.kt.android.showtouch.view.MainMembershipListView;

public class MainMembershipListViewRelayoutTask implements Runnable {

    final MainMembershipListView view;

    public MainMembershipListViewRelayoutTask(final MainMembershipListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.requestLayout();
    }

}
