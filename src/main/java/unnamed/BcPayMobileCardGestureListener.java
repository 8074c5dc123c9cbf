/*
 * Maps gesture callbacks onto one card list view. Down and fling go straight to the view. Scroll
 * moves the view's next x offset and its overscroll. Taps and long presses are mapped to the
 * touched child and its adapter position. Scrolling sets the view's block-touch flag, and while
 * that flag is set, taps and long presses reach no listener.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.mobilecard.view.BcPayMobileCardListView;

public class BcPayMobileCardGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BcPayMobileCardListView view;

	private BcPayMobileCardGestureListener(final BcPayMobileCardListView bcPayMobileCardListView)
	{
		super();
		this.view = bcPayMobileCardListView;
	}

	/**
	 * The second argument is ignored; only the list view is kept.
	 */
	public BcPayMobileCardGestureListener(final BcPayMobileCardListView bcPayMobileCardListView, final BcPayMobileCardGestureListener listener)
	{
		this(bcPayMobileCardListView);
	}

	@Override
	public boolean onDown(final MotionEvent paramMotionEvent)
	{
		return this.view.onDown(paramMotionEvent);
	}

	@Override
	public boolean onFling(final MotionEvent paramMotionEvent1, final MotionEvent paramMotionEvent2, final float paramFloat1, final float paramFloat2)
	{
		return this.view.onFling(paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2);
	}

	@Override
	public boolean onScroll(final MotionEvent paramMotionEvent1, final MotionEvent paramMotionEvent2, final float paramFloat1, final float paramFloat2)
	{
		// Touch is blocked before the offset moves, so a tap or long press that arrives while the
		// list scrolls is not passed to any listener.
		BcPayMobileCardListView.setBlockTouch(this.view, Boolean.TRUE);
		BcPayMobileCardListView.setScrollState(this.view, BcPayMobileCardListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		BcPayMobileCardListView.unpressTouchedChild(this.view);
		final BcPayMobileCardListView listView = this.view;
		// distanceX is truncated here but rounded for overscroll: for 2.7 the offset grows by 2
		// while updateOverscroll receives 3.
		listView.mNextX += (int) paramFloat1;
		BcPayMobileCardListView.updateOverscroll(this.view, Math.round(paramFloat1));
		this.view.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent paramMotionEvent)
	{
		BcPayMobileCardListView.unpressTouchedChild(this.view);
		final AdapterView.OnItemClickListener localOnItemClickListener = this.view.getOnItemClickListener();
		// A negative index is treated as a touch that hit no child.
		final int i = BcPayMobileCardListView.getChildIndex(this.view, (int) paramMotionEvent.getX(), (int) paramMotionEvent.getY());
		if ((i >= 0) && (!BcPayMobileCardListView.isBlockingTouch(this.view))) {
			final View localView = this.view.getChildAt(i);
			// Child indexes count from the leftmost visible child, so the adapter position is that
			// child's adapter index plus i, for example 5 + 2 = 7.
			final int position = BcPayMobileCardListView.getLeftViewAdapterIndex(this.view) + i;
			if (localOnItemClickListener != null) {
				localOnItemClickListener.onItemClick(this.view, localView, position, this.view.mAdapter.getItemId(position));
				return true;
			}
		}
		// Reached when no child was hit, when touch is blocked, or when there is no item click
		// listener; the view's own click listener then runs if touch is not blocked, and the
		// method still returns false.
		if ((BcPayMobileCardListView.getClickListener(this.view) != null) && (!BcPayMobileCardListView.isBlockingTouch(this.view)))
			BcPayMobileCardListView.getClickListener(this.view).onClick(this.view);
		return false;
	}

	@Override
	public void onLongPress(final MotionEvent paramMotionEvent)
	{
		BcPayMobileCardListView.unpressTouchedChild(this.view);
		final int i = BcPayMobileCardListView.getChildIndex(this.view, (int) paramMotionEvent.getX(), (int) paramMotionEvent.getY());
		if ((i >= 0) && (!BcPayMobileCardListView.isBlockingTouch(this.view))) {
			final View localView = this.view.getChildAt(i);
			final AdapterView.OnItemLongClickListener localOnItemLongClickListener = this.view.getOnItemLongClickListener();
			if (localOnItemLongClickListener != null) {
				final int position = BcPayMobileCardListView.getLeftViewAdapterIndex(this.view) + i;
				boolean bool = localOnItemLongClickListener.onItemLongClick(this.view, localView, position, this.view.mAdapter.getItemId(position));
				// Haptic feedback is given only when the long-click listener reports that it
				// consumed the event.
				if (bool)
					this.view.performHapticFeedback(0);
			}
		}
	}
}
