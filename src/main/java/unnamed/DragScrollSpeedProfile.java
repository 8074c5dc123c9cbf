/*
 * Gives DragSortListView a drag-scroll speed: a value read from the view, scaled linearly by
 * weight, with millis unused.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;

public class DragScrollSpeedProfile implements DragSortListView.DragScrollProfile
{
	public DragScrollSpeedProfile(DragSortListView view)
	{
		this.view = view;
	}

	@Override
	public float getSpeed(float weight, long millis)
	{
		return DragSortListView.a(view) * weight;
	}

	final DragSortListView view;
}
