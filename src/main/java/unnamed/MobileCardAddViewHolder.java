/*
 * Caches the views of one row in the mobile card add list, so the adapter can reuse them. The
 * fields are private and are reached only through static setters and getters that take the holder
 * as their first argument. A null holder throws NullPointerException, and each getter returns null
 * until its setter has run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMobileCardAddListAdapter;

public class MobileCardAddViewHolder {
	final MocaMobileCardAddListAdapter adapter;
	private ImageView thumbnail;
	private RelativeLayout container;
	private TextView nameText;
	private TextView numberText;
	private ImageView badge;

	private RelativeLayout footer;

	private MobileCardAddViewHolder(final MocaMobileCardAddListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * The second argument is ignored; the constructor only stores the adapter.
	 */
	public MobileCardAddViewHolder(final MocaMobileCardAddListAdapter adapter, final MobileCardAddViewHolder holder)
	{
		this(adapter);
	}

	/**
	 * The static form means callers pass the holder explicitly instead of calling through an
	 * instance.
	 */
	public static void setThumbnail(final MobileCardAddViewHolder quickActionListViewHolder, final ImageView imageView)
	{
		quickActionListViewHolder.thumbnail = imageView;
	}

	public static ImageView getThumbnail(final MobileCardAddViewHolder quickActionListViewHolder)
	{
		return quickActionListViewHolder.thumbnail;
	}

	public static void setContainer(final MobileCardAddViewHolder quickActionListViewHolder, final RelativeLayout relativeLayout)
	{
		quickActionListViewHolder.container = relativeLayout;
	}

	public static TextView getNameText(final MobileCardAddViewHolder quickActionListViewHolder)
	{
		return quickActionListViewHolder.nameText;
	}

	public static void setNameText(final MobileCardAddViewHolder quickActionListViewHolder, final TextView textView)
	{
		quickActionListViewHolder.nameText = textView;
	}

	public static TextView getNumberText(final MobileCardAddViewHolder quickActionListViewHolder)
	{
		return quickActionListViewHolder.numberText;
	}

	public static void setNumberText(final MobileCardAddViewHolder quickActionListViewHolder, final TextView textView)
	{
		quickActionListViewHolder.numberText = textView;
	}

	public static void setBadge(final MobileCardAddViewHolder quickActionListViewHolder, final ImageView imageView)
	{
		quickActionListViewHolder.badge = imageView;
	}

	public static ImageView getBadge(final MobileCardAddViewHolder quickActionListViewHolder)
	{
		return quickActionListViewHolder.badge;
	}

	public static void setFooter(final MobileCardAddViewHolder quickActionListViewHolder, final RelativeLayout relativeLayout)
	{
		quickActionListViewHolder.footer = relativeLayout;
	}

	public static RelativeLayout getFooter(final MobileCardAddViewHolder quickActionListViewHolder)
	{
		return quickActionListViewHolder.footer;
	}
}
