/*
 * Wraps a ListAdapter for a DragSortListView. Counts, items, ids, enabled state and view types
 * pass straight to the wrapped adapter, while getView puts each item view inside a
 * DragSortItemView container. A WrapperDataObserver registered in the constructor forwards the
 * wrapped adapter's change events to this wrapper's own observers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;

import com.mobeta.android.dslv.DragSortItemView;
import com.mobeta.android.dslv.DragSortItemViewCheckable;
import com.mobeta.android.dslv.DragSortListView;

public class DragSortAdapterWrapper extends BaseAdapter
{
	public DragSortAdapterWrapper(DragSortListView view,
                                  ListAdapter adapter)
	{
		this.view = view;
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(new WrapperDataObserver(this));
	}

	public ListAdapter getWrappedAdapter()
	{
		return adapter;
	}

	@Override
	public long getItemId(int position)
	{
		return adapter.getItemId(position);
	}

	@Override
	public Object getItem(int position)
	{
		return adapter.getItem(position);
	}

	@Override
	public int getCount()
	{
		return adapter.getCount();
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position)
	{
		return adapter.isEnabled(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount()
	{
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds()
	{
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty()
	{
		return adapter.isEmpty();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DragSortItemView v;
		// A container is built only when no recycled view is given, and its type follows whether
		// the adapter's item view is Checkable.
		if (convertView == null) 
		{
			View itemView = adapter.getView(position, null, view);
			if (itemView instanceof Checkable)
			{				
				v = new DragSortItemViewCheckable(view.getContext());
			} 
			else
			{				
				v = new DragSortItemView(view.getContext());
			}
			v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			v.addView(itemView);
		} 
		else 
		{
			// A recycled view must be a container made here. Its first child is offered back to
			// the adapter for reuse and is replaced only if the adapter returns a different view.
			v = (DragSortItemView) convertView;
			View oldChild = v.getChildAt(0);
			View newChild = adapter.getView(position, oldChild, view);
			if (newChild != oldChild)
			{
				if (oldChild != null)
				{
					v.removeViewAt(0);
				}
				v.addView(newChild);
			}
		}
		// The view gets the list position, which counts header views: with 2 headers, adapter
		// position 3 is passed as 5.
		DragSortListView.a(view, view.getHeaderViewsCount() + position, v, true);
		return v;
	}

	final DragSortListView view;
	private ListAdapter adapter;
}
