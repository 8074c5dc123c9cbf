/*
 * Forwards a tap on a child row of the expandable list to fragment.selectList with its group and
 * child positions, then returns false so the list still performs its default child-click handling.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final AroundDetailTab1Fragment fragment;

	public ChildClickListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		fragment.selectList(groupPosition, childPosition);
		return false;
	}

}
