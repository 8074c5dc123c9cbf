/*
 * Wraps a layout request for the card list view in a Runnable, so the request happens when the
 * runnable is executed, not when it is created.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.view.BcPayMobileCardListView;

public class BcPayMobileCardLayoutRunnable implements Runnable {
	final BcPayMobileCardListView view;

	public BcPayMobileCardLayoutRunnable(final BcPayMobileCardListView bcPayMobileCardListView)
	{
		this.view = bcPayMobileCardListView;
	}

	@Override
	public void run()
	{
		this.view.requestLayout();
	}
}
