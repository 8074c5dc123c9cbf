/*
 * When a group header is tapped, saves the list's first visible position as the fragment's scroll
 * position and lets the fragment handle the group. It returns false so ExpandableListView still
 * performs its default expand or collapse.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

  final MocaNewSearchExpandFragment fragment;

  
  public GroupClickListener(MocaNewSearchExpandFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      MocaNewSearchExpandFragment.setScrollPosition(fragment, fragment.expandList.getFirstVisiblePosition());

      fragment.onGroupItemClickList(groupPosition);

      return false;
  }
}
