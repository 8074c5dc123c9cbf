/*
 * Item click listener that forwards each click to the fragment's onListItemClick. Because it casts
 * the parent to ListView, it works only on a ListView.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final ListFragment fragment;

    public ListItemClickListener(ListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.onListItemClick((ListView)parent, view, position, id);
    }
}
