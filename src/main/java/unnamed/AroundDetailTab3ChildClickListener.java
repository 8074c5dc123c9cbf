/*
 * Child-click listener for an expandable list; it keeps a fragment reference but does not act on
 * any click.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab3Fragment;

public class AroundDetailTab3ChildClickListener implements ExpandableListView.OnChildClickListener {

	final AroundDetailTab3Fragment fragment;
	public AroundDetailTab3ChildClickListener(AroundDetailTab3Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false reports the click as unhandled, so the list view applies its default
		// child-click handling.
		return false;
	}

}
