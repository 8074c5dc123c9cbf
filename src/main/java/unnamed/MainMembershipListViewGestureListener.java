/*
 * Receives the gestures detected for a MainMembershipListView and turns them into the list's
 * scrolling, item click and item long-click handling. Down and fling events go straight back to
 * the list. A scroll adds to the pending x offset and asks for a layout. A tap or long press
 * converts a visible child index into an adapter position. The pressed child is cleared at the
 * start of each tap, scroll and long press, and blocked clicks skip item handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.view.MainMembershipListView;

public class MainMembershipListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MainMembershipListView listView;

    /**
     * Callers reach this through the public two-argument constructor, which only passes the list
     * on.
     */
    private MainMembershipListViewGestureListener(final MainMembershipListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return this.listView.onDown(e);
    }

    @Override
    public boolean onFling(final MotionEvent e1,
                           final MotionEvent e2,
                           final float velocityX,
                           final float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(final MotionEvent e1,
                            final MotionEvent e2,
                            final float distanceX,
                            final float distanceY) {
    	 // Flags a touch scroll and drops the pressed highlight, because a dragging finger should
    	 // not leave an item shown as pressed.
    	 MainMembershipListView.setTouchScrolling(this.listView, Boolean.valueOf(true));
         MainMembershipListView.setCurrentScrollState(this.listView, (com.kt.android.showtouch.view.MainMembershipListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL));
         MainMembershipListView.clearPressedChild(this.listView);
         // distanceX is the scroll step since the previous callback and is positive for a leftward
         // drag. For example, 7.5 adds 7 here, and the rounded 8 goes to applyScrollDistance.
         this.listView.mNextX += (int) distanceX;
         MainMembershipListView.applyScrollDistance(this.listView, Math.round(distanceX));
         // The changed offset is applied in the next layout pass.
         this.listView.requestLayout();
         return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
    	MainMembershipListView.clearPressedChild(this.listView);
        final AdapterView.OnItemClickListener listener = this.listView.getOnItemClickListener();
        // The result is negative when the tap point lies on no visible child.
        final int position = MainMembershipListView.getChildIndex(this.listView,
                (int) e.getX(), (int) e.getY());
        if (position >= 0 && !MainMembershipListView.isClickBlocked(this.listView)) {
            final View child = this.listView.getChildAt(position);
            // Adds the index of the first visible item to turn a child index into an adapter
            // position. For example, 3 plus child 1 gives position 4.
            final int itemPosition = MainMembershipListView.getLeftItemIndex(this.listView)
                    + position;
            if (listener != null) {
                listener.onItemClick(this.listView, child, itemPosition,
                        this.listView.mAdapter.getItemId(itemPosition));
                // Returning true stops the list-wide click listener below from also firing.
                return true;
            }
        }
        // This runs when no child was hit, clicks are blocked, or there is no item listener. The
        // method still returns false after calling the list's click listener.
        if ((MainMembershipListView.getClickListener(this.listView) != null)
                && !MainMembershipListView.isClickBlocked(this.listView)) {
        	MainMembershipListView.getClickListener(this.listView).onClick(this.listView);
        }
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
    	MainMembershipListView.clearPressedChild(this.listView);
        final int position = MainMembershipListView.getChildIndex(this.listView,
                (int) e.getX(), (int) e.getY());
        if (position >= 0 && !MainMembershipListView.isClickBlocked(this.listView)) {
            final View child = this.listView.getChildAt(position);
            final AdapterView.OnItemLongClickListener listener = this.listView.getOnItemLongClickListener();
            if (listener != null) {
                final int itemPosition = MainMembershipListView.getLeftItemIndex(this.listView) + position;
                final boolean handled = listener.onItemLongClick(
                        this.listView,
                        child,
                        itemPosition,
                        this.listView.mAdapter.getItemId(itemPosition));
                // Haptic feedback is given only if the item long-click listener returned true.
                if (handled) {
                    this.listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
    
    /**
     * Delegates to the private constructor. The second argument is not read.
     */
    public MainMembershipListViewGestureListener(MainMembershipListView listView, MainMembershipListViewGestureListener object)
    {
      this(listView);
    }

}
