/*
 * Caches the root RelativeLayout of one row in the main mobile card list; the static getter
 * returns null until the static setter has stored a layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMainMobileCardListAdapter;

public class MocaMainMobileCardViewHolder {
	final MocaMainMobileCardListAdapter adapter;
	private RelativeLayout layout;

	private MocaMainMobileCardViewHolder(final MocaMainMobileCardListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * Only the adapter is kept; the holder argument is ignored.
	 */
	public MocaMainMobileCardViewHolder(final MocaMainMobileCardListAdapter adapter, final MocaMainMobileCardViewHolder holder)
	{
		this(adapter);
	}

	public static RelativeLayout getLayout(final MocaMainMobileCardViewHolder holder)
	{
		return holder.layout;
	}

	public static void setLayout(final MocaMainMobileCardViewHolder holder, final RelativeLayout layout)
	{
		holder.layout = layout;
	}
}
