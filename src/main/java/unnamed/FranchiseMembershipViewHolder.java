package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseMembershipListAdapter;

/** 가맹점 멤버십 리스트 홀더 */
public class FranchiseMembershipViewHolder {
	/**
	 * Records the creating adapter; not read within this class.
	 */
	final MocaFranchiseMembershipListAdapter adapter;

	private FranchiseMembershipViewHolder(MocaFranchiseMembershipListAdapter adapter) {
		this.adapter = adapter;
	}

	/** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
	public FranchiseMembershipViewHolder(MocaFranchiseMembershipListAdapter adapter, FranchiseMembershipViewHolder ignored) {
		// The second argument is never read, so passing null is allowed.
		this(adapter);
	}
	
	private TextView nameText;
	



	/**
	 * @return the nameText
	 */
	public static TextView getNameText(FranchiseMembershipViewHolder holder) {
		return holder.nameText;
	}
	/**
	 * @param nameText the nameText to set
	 */
	public static void setNameText(FranchiseMembershipViewHolder holder, TextView nameText) {
		holder.nameText = nameText;
	}
	/**
	 * @param imageView the imageView to set
	 */
	public static void setImageView(FranchiseMembershipViewHolder holder, ImageView imageView) {
		holder.imageView = imageView;
	}
	/**
	 * @return the imageView
	 */
	public static ImageView getImageView(FranchiseMembershipViewHolder holder) {
		return holder.imageView;
	}

	/**
	 * Declared after its accessors, which Java allows. It stays null until setImageView runs, and
	 * the image listener dereferences it.
	 */
	private ImageView imageView;
	
	

}
