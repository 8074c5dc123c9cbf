package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaMainCouponListAdapter;

/** 메인 쿠폰 리스트 홀더 */
public class MainCouponViewHolder {
	/**
	 * Records the creating adapter; not read within this class.
	 */
	final MocaMainCouponListAdapter adapter;

	private MainCouponViewHolder(MocaMainCouponListAdapter adapter) {
		this.adapter = adapter;
	}

	/** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
	public MainCouponViewHolder(MocaMainCouponListAdapter adapter, MainCouponViewHolder ignored) {
		// The second argument is never read, so passing null is allowed.
		this(adapter);
	}
	
	/**
	 * All seven view fields start null, and each getter returns null until its setter runs. The
	 * static accessors throw NullPointerException on a null holder.
	 */
	private RelativeLayout topLayout;
	/**
	 * A separate view from bottomImage; MainCouponImageListener never reads it.
	 */
	private ImageView topImage;
	private RelativeLayout bottomLayout;
	/**
	 * The only view MainCouponImageListener touches. It must be set before a load completes or
	 * fails, because both callbacks dereference it.
	 */
	private ImageView bottomImage;
	private TextView titleText;
	private TextView subtitleText;
	private TextView priceText;
	
	/**
	 * @return the topLayout
	 */
	public static RelativeLayout getTopLayout(MainCouponViewHolder holder) {
		return holder.topLayout;
	}
	/**
	 * @param layout the topLayout to set
	 */
	public static void setTopLayout(MainCouponViewHolder holder, RelativeLayout layout) {
		holder.topLayout = layout;
	}
	/**
	 * @param image the bottomImage to set
	 */
	public static void setBottomImage(MainCouponViewHolder holder, ImageView image) {
		holder.bottomImage = image;
	}
	/**
	 * @return the bottomImage
	 */
	public static ImageView getBottomImage(MainCouponViewHolder holder) {
		return holder.bottomImage;
	}
	/**
	 * @param image the topImage to set
	 */
	public static void setTopImage(MainCouponViewHolder holder, ImageView image) {
		holder.topImage = image;
	}
	/**
	 * @return the topImage
	 */
	public static ImageView getTopImage(MainCouponViewHolder holder) {
		return holder.topImage;
	}
	/**
	 * @return the bottomLayout
	 */
	public static RelativeLayout getBottomLayout(MainCouponViewHolder holder) {
		return holder.bottomLayout;
	}
	/**
	 * @param layout the bottomLayout to set
	 */
	public static void setBottomLayout(MainCouponViewHolder holder, RelativeLayout layout) {
		holder.bottomLayout = layout;
	}
	/**
	 * @param text the titleText to set
	 */
	public static void setTitleText(MainCouponViewHolder holder, TextView text) {
		holder.titleText = text;
	}
	/**
	 * @return the titleText
	 */
	public static TextView getTitleText(MainCouponViewHolder holder) {
		return holder.titleText;
	}
	/**
	 * @param text the subtitleText to set
	 */
	public static void setSubtitleText(MainCouponViewHolder holder, TextView text) {
		holder.subtitleText = text;
	}
	/**
	 * @return the subtitleText
	 */
	public static TextView getSubtitleText(MainCouponViewHolder holder) {
		return holder.subtitleText;
	}
	/**
	 * @param text the priceText to set
	 */
	public static void setPriceText(MainCouponViewHolder holder, TextView text) {
		holder.priceText = text;
	}
	/**
	 * @return the priceText
	 */
	public static TextView getPriceText(MainCouponViewHolder holder) {
		return holder.priceText;
	}
}
