/*
 * Records the list's first visible position and then forwards the child click to the fragment.
 * SearchResultHandler reads this position back later to restore the scroll.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class ExpandChildClickListener implements android.widget.ExpandableListView.OnChildClickListener
{
	final MocaNewSearchExpandFragment fragment;
	public ExpandChildClickListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		MocaNewSearchExpandFragment.setScrollPosition(fragment, fragment.expandList.getFirstVisiblePosition());
		fragment.onItemClickList(groupPosition, childPosition);
		// Returning false reports the click as unhandled, so ExpandableListView's default
		// child-click handling still runs.
		return false;
	}

}
