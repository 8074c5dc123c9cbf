package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaBrandFranchiseListAdapter;

public class BrandFranchiseViewHolder {
	private ImageView image;
	private TextView text;
	final MocaBrandFranchiseListAdapter adapter;

	private BrandFranchiseViewHolder(MocaBrandFranchiseListAdapter adapter) {
		this.adapter = adapter;
	}

	// the second argument is not used
	public BrandFranchiseViewHolder(MocaBrandFranchiseListAdapter adapter, BrandFranchiseViewHolder other) {
		this(adapter);
	}

	/**
	 * Must run before any image callback for this holder, since the listener dereferences the
	 * stored view.
	 */
	public static void setImage(BrandFranchiseViewHolder holder, ImageView image) {
		holder.image = image;
	}

	public static ImageView getImage(BrandFranchiseViewHolder holder) {
		return holder.image;
	}

	public static void setText(BrandFranchiseViewHolder holder, TextView text) {
		holder.text = text;
	}

	public static TextView getText(BrandFranchiseViewHolder holder) {
		return holder.text;
	}
}
