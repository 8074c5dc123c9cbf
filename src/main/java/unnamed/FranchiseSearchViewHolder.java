/*
 * Holds the title text view and image view of one franchise-search row. The adapter stores them
 * through the static setters and reads them back through the static getters. Each field is null
 * until its setter runs, and FranchiseSearchImageListener dereferences the image view directly, so
 * setImageView must come before any image request for the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseSearchListAdapter;

/** 가맹점 검색 리스트 홀더*/
public class FranchiseSearchViewHolder {
    final MocaFranchiseSearchListAdapter adapter;

    private FranchiseSearchViewHolder(MocaFranchiseSearchListAdapter adapter) {
        this.adapter = adapter;
    }

    /** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
    public FranchiseSearchViewHolder(MocaFranchiseSearchListAdapter adapter, FranchiseSearchViewHolder ignored) {
        this(adapter);
    }

    private TextView titleText;

    public static void setTitleText(FranchiseSearchViewHolder holder, TextView text) {
        holder.titleText = text;
    }

    public static TextView getTitleText(FranchiseSearchViewHolder holder) {
        return holder.titleText;
    }

    private ImageView imageView;

    public static ImageView getImageView(FranchiseSearchViewHolder holder) {
        return holder.imageView;
    }

    public static void setImageView(FranchiseSearchViewHolder holder, ImageView image) {
        holder.imageView = image;
    }
}
