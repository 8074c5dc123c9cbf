/*
 * Turns horizontal fling gestures into drag stops for a DragSortController. Nothing happens unless
 * two checks on the controller both pass, and the first check is reset to false after every such
 * fling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mobeta.android.dslv.DragSortController;

public class DragFlingListener extends GestureDetector.SimpleOnGestureListener
{
	public DragFlingListener(DragSortController controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		if ((DragSortController.a(controller)) && (DragSortController.b(controller)))
		{
			// The limit is a fifth of the view's width. For a 500-pixel view ii is 100, so a fast
			// rightward fling stops the drag only while e's value is above -100.
			int ii = DragSortController.c(controller)
					.getWidth() / 5;
			if (velocityX > DragSortController.d(controller))
			{
				if (DragSortController.e(controller) > -ii)
				{
					DragSortController.c(controller)
							.stopDragWithVelocity(true, velocityX);
				}
			}
			else if ((velocityX < -DragSortController.d(controller))
					&& (DragSortController.e(controller) < ii))
			{
				DragSortController.c(controller)
						.stopDragWithVelocity(true, velocityX);
			}
			DragSortController.a(controller, false);
		}
		// Returning false leaves the fling unconsumed, whatever was done with the drag.
		return false;
	}

	final DragSortController controller;
}
