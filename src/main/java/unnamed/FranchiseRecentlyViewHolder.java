package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseRecentlyListAdapter;

/* 최근 가맹점 리스트 홀더*/
public class FranchiseRecentlyViewHolder {
	/**
	 * Records the creating adapter; not read within this class.
	 */
	final MocaFranchiseRecentlyListAdapter adapter;

	private FranchiseRecentlyViewHolder(MocaFranchiseRecentlyListAdapter adapter) {
		this.adapter = adapter;
	}

	/** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
	public FranchiseRecentlyViewHolder(MocaFranchiseRecentlyListAdapter adapter, FranchiseRecentlyViewHolder ignored) {
		// The second argument is never read, so passing null is allowed.
		this(adapter);
	}
	
	/**
	 * All eight view fields start null, and each getter returns null until its setter runs. The
	 * static accessors throw NullPointerException on a null holder.
	 */
	private TextView titleText;
	private TextView subtitleText;
	private TextView priceText;
	private TextView dateText;
	/**
	 * Target of FranchiseRecentlyFirstImageListener. It must be set before that listener is
	 * created, because both of its callbacks dereference it.
	 */
	private ImageView imageView;
	/**
	 * Target of FranchiseRecentlySecondImageListener, and a separate view from imageView. It must
	 * be set before that listener's callbacks run.
	 */
	private ImageView thumbImage;
	private RelativeLayout topLayout;
	private RelativeLayout bottomLayout;
	
	/**
	 * @param text the titleText to set
	 */
	public static void setTitleText(FranchiseRecentlyViewHolder holder, TextView text) {
		holder.titleText = text;
	}
	/**
	 * @return the titleText
	 */
	public static TextView getTitleText(FranchiseRecentlyViewHolder holder) {
		return holder.titleText;
	}
	/**
	 * @param text the subtitleText to set
	 */
	public static void setSubtitleText(FranchiseRecentlyViewHolder holder, TextView text) {
		holder.subtitleText = text;
	}
	/**
	 * @return the subtitleText
	 */
	public static TextView getSubtitleText(FranchiseRecentlyViewHolder holder) {
		return holder.subtitleText;
	}
	/**
	 * @param text the priceText to set
	 */
	public static void setPriceText(FranchiseRecentlyViewHolder holder, TextView text) {
		holder.priceText = text;
	}
	/**
	 * @return the priceText
	 */
	public static TextView getPriceText(FranchiseRecentlyViewHolder holder) {
		return holder.priceText;
	}
	/**
	 * @param text the dateText to set
	 */
	public static void setDateText(FranchiseRecentlyViewHolder holder, TextView text) {
		holder.dateText = text;
	}
	/**
	 * @return the dateText
	 */
	public static TextView getDateText(FranchiseRecentlyViewHolder holder) {
		return holder.dateText;
	}
	/**
	 * @param image the imageView to set
	 */
	public static void setImageView(FranchiseRecentlyViewHolder holder, ImageView image) {
		holder.imageView = image;
	}
	/**
	 * @return the imageView
	 */
	public static ImageView getImageView(FranchiseRecentlyViewHolder holder) {
		return holder.imageView;
	}
	/**
	 * @param image the thumbImage to set
	 */
	public static void setThumbImage(FranchiseRecentlyViewHolder holder, ImageView image) {
		holder.thumbImage = image;
	}
	/**
	 * @return the thumbImage
	 */
	public static ImageView getThumbImage(FranchiseRecentlyViewHolder holder) {
		return holder.thumbImage;
	}

	/**
	 * @return the topLayout
	 */
	public static RelativeLayout getTopLayout(FranchiseRecentlyViewHolder holder) {
		return holder.topLayout;
	}
	/**
	 * @param layout the topLayout to set
	 */
	public static void setTopLayout(FranchiseRecentlyViewHolder holder, RelativeLayout layout) {
		holder.topLayout = layout;
	}
	/**
	 * @return the bottomLayout
	 */
	public static RelativeLayout getBottomLayout(FranchiseRecentlyViewHolder holder) {
		return holder.bottomLayout;
	}
	/**
	 * @param layout the bottomLayout to set
	 */
	public static void setBottomLayout(FranchiseRecentlyViewHolder holder, RelativeLayout layout) {
		holder.bottomLayout = layout;
	}
}
