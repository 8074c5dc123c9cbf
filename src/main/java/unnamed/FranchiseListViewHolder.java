/*
 * Keeps the title text view and image view of one franchise-list row, so the adapter can store and
 * fetch them through static get/set pairs keyed by the holder. Both fields stay null until their
 * setters run. FranchiseListImageListener reads the image view without a check, so setImageView
 * must come before any image request for the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseListAdapter;

/** 가맹점 리스트 홀더 */
public class FranchiseListViewHolder {
    final MocaFranchiseListAdapter adapter;

    private FranchiseListViewHolder(MocaFranchiseListAdapter adapter) {
        this.adapter = adapter;
    }

    /** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
    public FranchiseListViewHolder(MocaFranchiseListAdapter adapter, FranchiseListViewHolder ignored) {
        this(adapter);
    }

    private ImageView imageView;

    public static ImageView getImageView(FranchiseListViewHolder holder) {
        return holder.imageView;
    }

    public static void setImageView(FranchiseListViewHolder holder, ImageView image) {
        holder.imageView = image;
    }

    private TextView titleText;

    public static void setTitleText(FranchiseListViewHolder holder, TextView text) {
        holder.titleText = text;
    }

    public static TextView getTitleText(FranchiseListViewHolder holder) {
        return holder.titleText;
    }
}
