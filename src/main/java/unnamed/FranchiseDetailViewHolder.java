package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseDetailListAdapter;

public class FranchiseDetailViewHolder {
	private TextView title;
	private ImageView image;
	final MocaFranchiseDetailListAdapter adapter;

	/**
	 * Fixes the adapter. The public constructor is the only way in.
	 */
	private FranchiseDetailViewHolder(MocaFranchiseDetailListAdapter adapter){
		this.adapter = adapter;
	}
	// the second argument is not used
	public FranchiseDetailViewHolder(MocaFranchiseDetailListAdapter adapter, FranchiseDetailViewHolder other){
		this(adapter);
	}
	public static void setTitle(FranchiseDetailViewHolder holder, TextView title) {
		holder.title = title;
	}
	public static TextView getTitle(FranchiseDetailViewHolder holder) {
		return holder.title;
	}
	public static ImageView getImage(FranchiseDetailViewHolder holder) {
		return holder.image;
	}
	public static void setImage(FranchiseDetailViewHolder holder, ImageView image) {
		holder.image = image;
	}
}
