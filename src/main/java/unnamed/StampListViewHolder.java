/*
 * Holds the views of one StampListAdapter row: a NetworkRoundImageViewForList avatar, several text
 * views and a ViewGroup container. Each is private and is reached only through static setter and
 * getter pairs that take the holder as their first argument. The adapter must therefore call every
 * setter it needs before using the matching getter, which otherwise returns null.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.adapter_new.StampListAdapter;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

public class StampListViewHolder {
    private NetworkRoundImageViewForList avatar;
    private TextView title;
    private TextView subtitle;
    private TextView price;
    /**
     * Typed as ViewGroup, so any layout can be stored here and children can be added or removed
     * through it.
     */
    private ViewGroup container;
    private TextView label;
    private TextView footer;
    final StampListAdapter adapter;

    private StampListViewHolder(StampListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is never read; this constructor only makes the private one-argument
     * constructor reachable.
     */
    public StampListViewHolder(StampListAdapter adapter, StampListViewHolder unused) {
        this(adapter);
    }

    public static NetworkRoundImageViewForList getAvatar(StampListViewHolder holder) {
        return holder.avatar;
    }

    public static void setAvatar(StampListViewHolder holder, NetworkRoundImageViewForList avatar) {
        holder.avatar = avatar;
    }

    public static void setTitle(StampListViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static void setContainer(StampListViewHolder holder, ViewGroup container) {
        holder.container = container;
    }

    public static TextView getTitle(StampListViewHolder holder) {
        return holder.title;
    }

    public static void setSubtitle(StampListViewHolder holder, TextView subtitle) {
        holder.subtitle = subtitle;
    }

    public static TextView getSubtitle(StampListViewHolder holder) {
        return holder.subtitle;
    }

    public static void setPrice(StampListViewHolder holder, TextView price) {
        holder.price = price;
    }

    public static TextView getPrice(StampListViewHolder holder) {
        return holder.price;
    }

    public static void setLabel(StampListViewHolder holder, TextView label) {
        holder.label = label;
    }

    public static ViewGroup getContainer(StampListViewHolder holder) {
        return holder.container;
    }

    public static void setFooter(StampListViewHolder holder, TextView footer) {
        holder.footer = footer;
    }

    public static TextView getLabel(StampListViewHolder holder) {
        return holder.label;
    }

    public static TextView getFooter(StampListViewHolder holder) {
        return holder.footer;
    }

}
