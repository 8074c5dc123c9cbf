package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseCouponDetailListAdapter;

public class FranchiseCouponDetailViewHolder {
 	private TextView title;
	private TextView period;
	private TextView price;
	private ImageView image;
	final MocaFranchiseCouponDetailListAdapter adapter;

	/**
	 * Reachable only through the public two-argument constructor, which delegates here with its
	 * adapter.
	 */
	private FranchiseCouponDetailViewHolder(MocaFranchiseCouponDetailListAdapter adapter){
		this.adapter = adapter;
	}
	// the second argument is not used
	public FranchiseCouponDetailViewHolder(MocaFranchiseCouponDetailListAdapter adapter, FranchiseCouponDetailViewHolder other){
		this(adapter);
	}
	public static void setTitle(FranchiseCouponDetailViewHolder holder, TextView title) {
		holder.title = title;
	}
	public static TextView getTitle(FranchiseCouponDetailViewHolder holder) {
		return holder.title;
	}
	public static void setPeriod(FranchiseCouponDetailViewHolder holder, TextView period) {
		holder.period = period;
	}
	public static TextView getPeriod(FranchiseCouponDetailViewHolder holder) {
		return holder.period;
	}
	public static void setPrice(FranchiseCouponDetailViewHolder holder, TextView price) {
		holder.price = price;
	}
	public static TextView getPrice(FranchiseCouponDetailViewHolder holder) {
		return holder.price;
	}
	public static ImageView getImage(FranchiseCouponDetailViewHolder holder) {
		return holder.image;
	}
	public static void setImage(FranchiseCouponDetailViewHolder holder, ImageView image) {
		holder.image = image;
	}
}
