/*
 * Caches the views of one CouponAreaCategoryListAdapter row so a recycled row can be refilled
 * directly. Each view is private and is reached only through static getter and setter pairs that
 * take the holder as their first argument. A getter returns null until its setter has run.
 */
package unnamed;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.adapter_new.CouponAreaCategoryListAdapter;

public class CouponCategoryViewHolder {
    private TextView title;
    private NetworkImageView image;
    private TextView subtitle;
    private TextView price;
    final CouponAreaCategoryListAdapter adapter;

    private CouponCategoryViewHolder(CouponAreaCategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is never read; this constructor only gives callers a public way to reach
     * the private one-argument constructor.
     */
    public CouponCategoryViewHolder(CouponAreaCategoryListAdapter adapter, CouponCategoryViewHolder unused) {
        this(adapter);
    }

    public static void setTitle(CouponCategoryViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static TextView getTitle(CouponCategoryViewHolder holder) {
        return holder.title;
    }

    public static void setImage(CouponCategoryViewHolder holder, NetworkImageView image) {
        holder.image = image;
    }

    public static NetworkImageView getImage(CouponCategoryViewHolder holder) {
        return holder.image;
    }

    public static TextView getSubtitle(CouponCategoryViewHolder holder) {
        return holder.subtitle;
    }

    public static void setSubtitle(CouponCategoryViewHolder holder, TextView subtitle) {
        holder.subtitle = subtitle;
    }

    public static TextView getPrice(CouponCategoryViewHolder holder) {
        return holder.price;
    }

    public static void setPrice(CouponCategoryViewHolder holder, TextView price) {
        holder.price = price;
    }
}
