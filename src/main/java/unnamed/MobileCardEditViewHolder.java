/*
 * Caches the thumbnail, logo, name, number and badge views of one edit-list row. The adapter
 * stores them through static setters and reads them through static getters, each taking the holder
 * as its first argument, and reading before setting returns null. The image listener reads the
 * badge from here to show the card image.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardEditListAdapter;

public class MobileCardEditViewHolder {
	final MobileCardEditListAdapter adapter;

	private ImageView thumbnail;
	private ImageView logo;
	private TextView nameText;
	private TextView numberText;
	private ImageView badge;

	private MobileCardEditViewHolder(final MobileCardEditListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * The second argument is ignored; only the adapter is stored.
	 */
	public MobileCardEditViewHolder(final MobileCardEditListAdapter adapter, final MobileCardEditViewHolder holder)
	{
		this(adapter);
	}

	public static ImageView getThumbnail(final MobileCardEditViewHolder viewHolder)
	{
		return viewHolder.thumbnail;
	}

	public static void setThumbnail(final MobileCardEditViewHolder viewHolder, final ImageView imageView)
	{
		viewHolder.thumbnail = imageView;
	}

	public static ImageView getLogo(final MobileCardEditViewHolder viewHolder)
	{
		return viewHolder.logo;
	}

	public static void setLogo(final MobileCardEditViewHolder viewHolder, final ImageView imageView)
	{
		viewHolder.logo = imageView;
	}

	public static ImageView getBadge(final MobileCardEditViewHolder viewHolder)
	{
		return viewHolder.badge;
	}

	public static void setBadge(final MobileCardEditViewHolder viewHolder, final ImageView imageView)
	{
		viewHolder.badge = imageView;
	}

	public static void setNameText(final MobileCardEditViewHolder viewHolder, final TextView textView)
	{
		viewHolder.nameText = textView;
	}

	public static void setNumberText(final MobileCardEditViewHolder viewHolder, final TextView textView)
	{
		viewHolder.numberText = textView;
	}

	public static TextView getNumberText(final MobileCardEditViewHolder viewHolder)
	{
		return viewHolder.numberText;
	}

}
