package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;

/* 멤버쉽 화면 리스트 홀더 */
public class MainCouponMembershipViewHolder {
	/**
	 * Records the creating adapter; not read within this class.
	 */
	final MocaMainCouponMembershipListAdapter adapter;

	private MainCouponMembershipViewHolder(MocaMainCouponMembershipListAdapter adapter) {
		this.adapter = adapter;
	}

	/** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
	public MainCouponMembershipViewHolder(MocaMainCouponMembershipListAdapter adapter, MainCouponMembershipViewHolder ignored) {
		// The second argument is never read, so passing null is allowed.
		this(adapter);
	}
	
	/**
	 * All five view fields start null, and each getter returns null until its setter runs. The
	 * static accessors throw NullPointerException on a null holder.
	 */
	private RelativeLayout topLayout;
	private TextView titleText;
	private RelativeLayout bottomLayout;
	/**
	 * The one image view shared by all three membership image listeners; whichever of them
	 * finishes last decides what it shows. It must be set before any of them fires.
	 */
	private ImageView imageView;
	private TextView subtitleText;
	

	/**
	 * @return the topLayout
	 */
	public static RelativeLayout getTopLayout(MainCouponMembershipViewHolder holder) {
		return holder.topLayout;
	}
	
	/**
	 * @param layout the topLayout to set
	 */
	public static void setTopLayout(MainCouponMembershipViewHolder holder, RelativeLayout layout) {
		holder.topLayout = layout;
	}
	/**
	 * @param text the titleText to set
	 */
	public static void setTitleText(MainCouponMembershipViewHolder holder, TextView text) {
		holder.titleText = text;
	}
	/**
	 * @return the titleText
	 */
	public static TextView getTitleText(MainCouponMembershipViewHolder holder) {
		return holder.titleText;
	}
	/**
	 * @return the bottomLayout
	 */
	public static RelativeLayout getBottomLayout(MainCouponMembershipViewHolder holder) {
		return holder.bottomLayout;
	}
	/**
	 * @param layout the bottomLayout to set
	 */
	public static void setBottomLayout(MainCouponMembershipViewHolder holder, RelativeLayout layout) {
		holder.bottomLayout = layout;
	}
	/**
	 * @param image the imageView to set
	 */
	public static void setImageView(MainCouponMembershipViewHolder holder, ImageView image) {
		holder.imageView = image;
	}
	/**
	 * @return the imageView
	 */
	public static ImageView getImageView(MainCouponMembershipViewHolder holder) {
		return holder.imageView;
	}

	/**
	 * @param subtitleText the subtitleText to set
	 */
	public static void setSubtitleText(MainCouponMembershipViewHolder holder, TextView subtitleText) {
		holder.subtitleText = subtitleText;
	}

	/**
	 * @return the subtitleText
	 */
	public static TextView getSubtitleText(MainCouponMembershipViewHolder holder) {
		return holder.subtitleText;
	}
}
