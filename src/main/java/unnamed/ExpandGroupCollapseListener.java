/*
 * Keeps every group open: as soon as a group collapses, it is expanded again at the same position.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class ExpandGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
	final MocaNewSearchExpandFragment fragment;
	public ExpandGroupCollapseListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void onGroupCollapse(int groupPosition)
	{
		fragment.expandList.expandGroup(groupPosition);
	}
}
