/*
 * Watches a DragSortListView's adapter data and calls cancelDrag on the view whenever the data
 * changes or is invalidated, if a check on the view passes.
 */
package unnamed;

import android.database.DataSetObserver;

import com.mobeta.android.dslv.DragSortListView;

public class DragCancelObserver extends DataSetObserver
{
	public DragCancelObserver(DragSortListView view)
	{
		this.view = view;
	}

	private void cancelDragIfActive()
	{
		if (DragSortListView.d(view) == 4)
		{
			view.cancelDrag();
		}
	}

	@Override
	public void onChanged()
	{
		cancelDragIfActive();
	}

	@Override
	public void onInvalidated()
	{
		cancelDragIfActive();
	}

	final DragSortListView view;
}
