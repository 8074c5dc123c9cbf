/*
 * The paging trigger for the stamp list. On each scroll callback it starts loading more data when
 * more is available, no load is running and the list's end is in view.
 */
package unnamed;

import android.widget.AbsListView;

import com.kt.android.showtouch.fragment.menu.StampBaseListFragment;

public class StampBaseScrollListener implements AbsListView.OnScrollListener {
    final StampBaseListFragment fragment;

    public StampBaseScrollListener(StampBaseListFragment stampBaseListFragment) {
        this.fragment = stampBaseListFragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the last visible row reaches the end of the list
        if (StampBaseListFragment.hasMore(this.fragment) && !StampBaseListFragment.isLoading(this.fragment) && firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
            // The flag is set before loadData, so further scroll callbacks skip loading until it
            // is cleared.
            StampBaseListFragment.setLoading(this.fragment, true);
            this.fragment.loadData(this.fragment.sort_type);
        }
    }
}
