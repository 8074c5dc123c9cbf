/*
 * Removal callback for a drag-sort list tied to the picture card fragment; remove receives the row
 * index and leaves the list unchanged.
 */
package unnamed;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;
import com.mobeta.android.dslv.DragSortListView;

public class EmptyRemoveListener implements DragSortListView.RemoveListener {
    final MocaPictureCardFragment fragment;

    public EmptyRemoveListener(MocaPictureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void remove(int which) {
    }
}
