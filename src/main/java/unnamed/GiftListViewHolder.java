/*
 * Holds the views of one MocaSearchGiftListAdapter row so the adapter can refill a recycled row
 * without looking the views up again. Its view fields and both constructors are public, so callers
 * may use the fields directly or go through the static getter and setter pairs. Both routes touch
 * the same fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaSearchGiftListAdapter;

public class GiftListViewHolder {

    /**
     * Each view field stays null until it is assigned, and no accessor checks for null.
     */
    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public TextView price;
    public TextView distance;
    final MocaSearchGiftListAdapter adapter;

    /**
     * Stores only the adapter; every view must be assigned afterwards.
     */
    public GiftListViewHolder(MocaSearchGiftListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is never read. Only the adapter is passed on to the one-argument constructor.
     */
    public GiftListViewHolder(MocaSearchGiftListAdapter adapter, GiftListViewHolder unused) {
        this(adapter);
    }

    public static ImageView getImage(GiftListViewHolder holder) {
        return holder.image;
    }

    public static void setImage(GiftListViewHolder holder, ImageView image) {
        holder.image = image;
    }

    public static void setTitle(GiftListViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static TextView getTitle(GiftListViewHolder holder) {
        return holder.title;
    }

    public static void setSubtitle(GiftListViewHolder holder, TextView subtitle) {
        holder.subtitle = subtitle;
    }

    public static TextView getSubtitle(GiftListViewHolder holder) {
        return holder.subtitle;
    }

    public static void setPrice(GiftListViewHolder holder, TextView price) {
        holder.price = price;
    }

    public static TextView getPrice(GiftListViewHolder holder) {
        return holder.price;
    }

    public static void setDistance(GiftListViewHolder holder, TextView distance) {
        holder.distance = distance;
    }

    public static TextView getDistance(GiftListViewHolder holder) {
        return holder.distance;
    }
}
