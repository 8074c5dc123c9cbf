package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaCheckListAdapter;

public class CheckListViewHolder {
	private Button button;
	private ImageView image;
	private TextView label;
	private ImageView thumbnail;
	private TextView description;
	/**
	 * Set once by the private constructor, which the public two-argument constructor delegates to.
	 */
	final MocaCheckListAdapter adapter;

	private CheckListViewHolder(MocaCheckListAdapter adapter) {
		this.adapter = adapter;
	}

	// the second argument is not used
	public CheckListViewHolder(MocaCheckListAdapter adapter, CheckListViewHolder other) {
		this(adapter);
	}

	public static void setButton(CheckListViewHolder holder, Button button) {
		holder.button = button;
	}

	public static Button getButton(CheckListViewHolder holder) {
		return holder.button;
	}

	public static void setImage(CheckListViewHolder holder, ImageView image) {
		holder.image = image;
	}

	/**
	 * Returns null until setImage has been called for this holder.
	 */
	public static ImageView getImage(CheckListViewHolder holder) {
		return holder.image;
	}

	public static void setLabel(CheckListViewHolder holder, TextView label) {
		holder.label = label;
	}

	public static TextView getLabel(CheckListViewHolder holder) {
		return holder.label;
	}

	public static void setThumbnail(CheckListViewHolder holder, ImageView thumbnail) {
		holder.thumbnail = thumbnail;
	}

	public static ImageView getThumbnail(CheckListViewHolder holder) {
		return holder.thumbnail;
	}

	public static void setDescription(CheckListViewHolder holder, TextView description) {
		holder.description = description;
	}

	public static TextView getDescription(CheckListViewHolder holder) {
		return holder.description;
	}
}
