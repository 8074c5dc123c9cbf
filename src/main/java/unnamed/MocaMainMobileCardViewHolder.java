package unnamed;

import android.widget.RelativeLayout;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMainMobileCardListAdapter;

/**
 * Holds the row's RelativeLayout, which stays null until setLayout is called.
 */
public class MocaMainMobileCardViewHolder {
	final MocaMainMobileCardListAdapter adapter;
	private RelativeLayout layout;

	private MocaMainMobileCardViewHolder(final MocaMainMobileCardListAdapter paramFundListAdapter)
	{
		this.adapter = paramFundListAdapter;
	}

	/**
	 * The holder argument is ignored; only the adapter is kept.
	 */
	public MocaMainMobileCardViewHolder(final MocaMainMobileCardListAdapter paramFundListAdapter, final MocaMainMobileCardViewHolder holder)
	{
		this(paramFundListAdapter);
	}

	public static RelativeLayout getLayout(final MocaMainMobileCardViewHolder fundListViewHolder)
	{
		return fundListViewHolder.layout;
	}

	public static void setLayout(final MocaMainMobileCardViewHolder fundListViewHolder, final RelativeLayout layout)
	{
		fundListViewHolder.layout = layout;
	}
}
