/*
 * Bundles the views of one gift-detail list row (name, price and date text, an image and a
 * button), so the adapter can store and fetch them through static get/set pairs that take the
 * holder as their first argument. Each field starts null and is filled only by its own setter, so
 * a getter called before that setter returns null. A null holder argument fails on field access in
 * every accessor.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaFranchiseGiftDetailListAdapter;

/** 선물상세 화면 리스트 홀더 */
public class GiftDetailItemHolder {
    /**
     * Set once by the private constructor; the public constructor reaches it only by delegation,
     * so every holder is tied to the adapter that built it.
     */
    final MocaFranchiseGiftDetailListAdapter adapter;

    private GiftDetailItemHolder(MocaFranchiseGiftDetailListAdapter adapter) {
        this.adapter = adapter;
    }

    /** 어댑터에서 생성할 때 쓰는 생성자 (두번째 인자는 쓰지 않음) */
    public GiftDetailItemHolder(MocaFranchiseGiftDetailListAdapter adapter, GiftDetailItemHolder ignored) {
        this(adapter);
    }

    private TextView nameText;

    public static void setNameText(GiftDetailItemHolder holder, TextView text) {
        holder.nameText = text;
    }

    public static TextView getNameText(GiftDetailItemHolder holder) {
        return holder.nameText;
    }

    private TextView priceText;

    public static void setPriceText(GiftDetailItemHolder holder, TextView text) {
        holder.priceText = text;
    }

    public static TextView getPriceText(GiftDetailItemHolder holder) {
        return holder.priceText;
    }

    private TextView dateText;

    public static void setDateText(GiftDetailItemHolder holder, TextView text) {
        holder.dateText = text;
    }

    public static TextView getDateText(GiftDetailItemHolder holder) {
        return holder.dateText;
    }

    private ImageView imageView;

    public static ImageView getImageView(GiftDetailItemHolder holder) {
        return holder.imageView;
    }

    public static void setImageView(GiftDetailItemHolder holder, ImageView image) {
        holder.imageView = image;
    }

    /**
     * Held like the other views; getButton returns whatever the last setButton stored, or null if
     * none was stored.
     */
    private Button button;

    public static void setButton(GiftDetailItemHolder holder, Button button) {
        holder.button = button;
    }

    public static Button getButton(GiftDetailItemHolder holder) {
        return holder.button;
    }
}
