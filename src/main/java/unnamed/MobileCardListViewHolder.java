/*
 * Caches the root RelativeLayout of one mobile card list row for its adapter, through a static
 * getter and setter that take the holder explicitly; the layout stays null until it is set.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardListAdapter;

public class MobileCardListViewHolder {
	final MobileCardListAdapter adapter;
	private RelativeLayout layout;

	private MobileCardListViewHolder(final MobileCardListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * The second argument is ignored; only the adapter is kept.
	 */
	public MobileCardListViewHolder(final MobileCardListAdapter adapter, final MobileCardListViewHolder holder)
	{
		this(adapter);
	}

	public static RelativeLayout getLayout(final MobileCardListViewHolder mobileCardListViewHolder)
	{
		return mobileCardListViewHolder.layout;
	}

	public static void setLayout(final MobileCardListViewHolder mobileCardListViewHolder, final RelativeLayout layout)
	{
		mobileCardListViewHolder.layout = layout;
	}
}
