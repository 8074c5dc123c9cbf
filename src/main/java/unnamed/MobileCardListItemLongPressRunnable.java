/*
 * Performs the list item's long click and, only when a listener consumed it, marks the item view
 * as cancelled.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.view.MobileCardListItemView;

public class MobileCardListItemLongPressRunnable implements Runnable {
	final MobileCardListItemView view;

	public MobileCardListItemLongPressRunnable(final MobileCardListItemView paramListItemView)
	{
		this.view = paramListItemView;
	}

	@Override
	public void run()
	{
		if (this.view.performLongClick())
			MobileCardListItemView.setCancelled(this.view, true);
	}
}
