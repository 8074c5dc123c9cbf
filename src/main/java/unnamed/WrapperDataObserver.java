/*
 * Passes change and invalidation events from the wrapped adapter to the DragSortAdapterWrapper, so
 * observers registered on the wrapper get the same notifications.
 */
package unnamed;

import android.database.DataSetObserver;

class WrapperDataObserver extends DataSetObserver
{
    WrapperDataObserver(DragSortAdapterWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged()
    {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated()
    {
        wrapper.notifyDataSetInvalidated();
    }

    final DragSortAdapterWrapper wrapper;
}
