package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseEventDetailListAdapter;

public class FranchiseEventViewHolder {
	private TextView title;
	private RelativeLayout container;
	final MocaFranchiseEventDetailListAdapter adapter;

	private FranchiseEventViewHolder(MocaFranchiseEventDetailListAdapter adapter){
		this.adapter = adapter;
	}

	// the second argument is not used
	public FranchiseEventViewHolder(MocaFranchiseEventDetailListAdapter adapter, FranchiseEventViewHolder other){
		this(adapter);
	}

	public static TextView getTitle(FranchiseEventViewHolder holder) {
		return holder.title;
	}

	public static void setTitle(FranchiseEventViewHolder holder, TextView title) {
		holder.title = title;
	}

	public static void setContainer(FranchiseEventViewHolder holder, RelativeLayout container) {
		holder.container = container;
	}

	/**
	 * Returns null until setContainer has run for this holder.
	 */
	public static RelativeLayout getContainer(FranchiseEventViewHolder holder) {
		return holder.container;
	}
}
