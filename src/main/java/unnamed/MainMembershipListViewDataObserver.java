/*
 * Reacts to adapter data events for the membership list. It updates the list's data flags, clears
 * any pressed child, then invalidates the list and requests a layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.kt.android.showtouch.view.MainMembershipListView;

public class MainMembershipListViewDataObserver extends DataSetObserver {

    final MainMembershipListView listView;

    public MainMembershipListViewDataObserver(final MainMembershipListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
    	// Marks the data as changed for the next layout and clears the low-data notified flag.
    	MainMembershipListView.setDataChanged(this.listView, true);
    	MainMembershipListView.setLowDataNotified(this.listView, false);
    	MainMembershipListView.clearPressedChild(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
    	MainMembershipListView.setLowDataNotified(this.listView, false);
    	MainMembershipListView.clearPressedChild(this.listView);
    	// Unlike onChanged, invalidation resets the list instead of marking the data as changed.
    	MainMembershipListView.resetList(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }

}
