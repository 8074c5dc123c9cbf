/*
 * Holds the views of one MyStampListAdapter row, an avatar image plus several text views, behind
 * static setter and getter pairs that take the holder as their first argument. The constructors
 * assign no view, so each getter returns null until the adapter has called its setter.
 */
package unnamed;

import android.widget.TextView;

import com.kt.android.showtouch.adapter_new.MyStampListAdapter;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

public class StampViewHolder {
    private NetworkRoundImageViewForList avatar;
    private TextView title;
    private TextView subtitle;
    private TextView price;
    private TextView date;
    /**
     * Set once at construction and never reassigned, unlike the view fields.
     */
    final MyStampListAdapter adapter;

    private StampViewHolder(MyStampListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored; only the adapter is passed on.
     */
    public StampViewHolder(MyStampListAdapter adapter, StampViewHolder unused) {
        this(adapter);
    }

    public static NetworkRoundImageViewForList getAvatar(StampViewHolder holder) {
        return holder.avatar;
    }

    public static void setAvatar(StampViewHolder holder, NetworkRoundImageViewForList avatar) {
        holder.avatar = avatar;
    }

    public static void setTitle(StampViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static TextView getTitle(StampViewHolder holder) {
        return holder.title;
    }

    public static void setSubtitle(StampViewHolder holder, TextView subtitle) {
        holder.subtitle = subtitle;
    }

    public static TextView getSubtitle(StampViewHolder holder) {
        return holder.subtitle;
    }

    public static void setPrice(StampViewHolder holder, TextView price) {
        holder.price = price;
    }

    public static TextView getPrice(StampViewHolder holder) {
        return holder.price;
    }

    public static void setDate(StampViewHolder holder, TextView date) {
        holder.date = date;
    }

    public static TextView getDate(StampViewHolder holder) {
        return holder.date;
    }

}
