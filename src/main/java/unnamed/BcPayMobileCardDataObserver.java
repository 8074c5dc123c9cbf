/*
 * Turns adapter data events into flag updates on one card list view, then redraws the view and
 * requests a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.kt.android.showtouch.fragment.mobilecard.view.BcPayMobileCardListView;

public class BcPayMobileCardDataObserver extends DataSetObserver {
	final BcPayMobileCardListView view;

	public BcPayMobileCardDataObserver(final BcPayMobileCardListView bcPayMobileCardListView)
	{
		super();
		this.view = bcPayMobileCardListView;
	}

	@Override
	public void onChanged()
	{
		BcPayMobileCardListView.setDataChanged(this.view, true);
		BcPayMobileCardListView.setLowDataNotified(this.view, false);
		BcPayMobileCardListView.unpressTouchedChild(this.view);
		this.view.invalidate();
		this.view.requestLayout();
	}

	@Override
	public void onInvalidated()
	{
		BcPayMobileCardListView.setLowDataNotified(this.view, false);
		BcPayMobileCardListView.unpressTouchedChild(this.view);
		BcPayMobileCardListView.resetState(this.view);
		this.view.invalidate();
		this.view.requestLayout();
	}
}
