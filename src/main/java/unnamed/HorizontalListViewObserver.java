/*
 * Relays adapter data events to HorizontalListView through its static helpers, then invalidates
 * the view and requests a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.kt.android.showtouch.view.HorizontalListView;

public class HorizontalListViewObserver extends DataSetObserver 
{
	final HorizontalListView view;
	
    public HorizontalListViewObserver(HorizontalListView view) 
    {
		super();
		this.view = view;
	}
    
    @Override
    public void onChanged() 
    {
        // A change keeps the current list but marks the data as changed and clears the low-data
        // and touched-child state, so the next layout works from the new data.
        HorizontalListView.setDataChanged(view, true);
        HorizontalListView.setLowDataNotified(view, false);
        HorizontalListView.releaseTouchedChild(view);
        
        view.invalidate();
        view.requestLayout();
    }

    @Override
    public void onInvalidated() 
    {
        HorizontalListView.setLowDataNotified(view, false);
        HorizontalListView.releaseTouchedChild(view);
        // Invalidation also resets the list itself, and unlike onChanged it does not set the
        // data-changed flag.
        HorizontalListView.resetList(view);
        view.invalidate();
        view.requestLayout();
    }

}
