package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaCouponListAdapter;

public class CouponViewHolder {
	private ImageView thumbnail;
	private ImageView icon;
	private RelativeLayout container; 
	private TextView title;   
	private TextView period;
	private TextView price;
	private ImageView badge; 
	private TextView description;
	final MocaCouponListAdapter adapter;

	/**
	 * Private, so every instance comes through the public two-argument constructor, which
	 * delegates here.
	 */
	private CouponViewHolder(MocaCouponListAdapter adapter) {
		this.adapter = adapter;
	}

	// the second argument is not used
	public CouponViewHolder(MocaCouponListAdapter adapter, CouponViewHolder other) {
		this(adapter);
	}

	public static void setThumbnail(CouponViewHolder holder, ImageView thumbnail) {
		holder.thumbnail = thumbnail;
	}

	public static ImageView getThumbnail(CouponViewHolder holder) {
		return holder.thumbnail;
	}

	public static void setIcon(CouponViewHolder holder, ImageView icon) {
		holder.icon = icon;
	}

	/**
	 * CouponImageListener calls this on every callback, so setIcon must have run first or its view
	 * calls hit a null reference.
	 */
	public static ImageView getIcon(CouponViewHolder holder) {
		return holder.icon;
	}

	public static void setContainer(CouponViewHolder holder, RelativeLayout container) {
		holder.container = container;
	}

	public static void setTitle(CouponViewHolder holder, TextView title) {
		holder.title = title;
	}

	public static TextView getTitle(CouponViewHolder holder) {
		return holder.title;
	}

	public static void setPeriod(CouponViewHolder holder, TextView period) {
		holder.period = period;
	}

	public static TextView getPeriod(CouponViewHolder holder) {
		return holder.period;
	}

	public static void setPrice(CouponViewHolder holder, TextView price) {
		holder.price = price;
	}

	public static TextView getPrice(CouponViewHolder holder) {
		return holder.price;
	}

	public static void setBadge(CouponViewHolder holder, ImageView badge) {
		holder.badge = badge;
	}

	public static ImageView getBadge(CouponViewHolder holder) {
		return holder.badge;
	}

	public static void setDescription(CouponViewHolder holder, TextView description) {
		holder.description = description;
	}

	public static TextView getDescription(CouponViewHolder holder) {
		return holder.description;
	}
}
