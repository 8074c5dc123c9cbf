/*
 * Holds the views of one MocaWidgetShopAdapter row so a recycled row can be refilled without new
 * lookups. These include a NetworkRoundImageViewForList avatar beside plain image and text views.
 * Every field is private and is reached only through static getter and setter pairs that take the
 * holder as their first argument, and nothing is assigned at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaWidgetShopAdapter;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

public class ShopViewHolder {
    private ImageView image;
    private NetworkRoundImageViewForList avatar;
    private ImageView badge;
    private TextView title;
    private TextView subtitle;
    private ImageView icon;
    /**
     * Fixed at construction, whereas any view field can be replaced at any time through its
     * setter.
     */
    final MocaWidgetShopAdapter adapter;

    private ShopViewHolder(MocaWidgetShopAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only the adapter is kept; the second argument is not read.
     */
    public ShopViewHolder(MocaWidgetShopAdapter adapter, ShopViewHolder unused) {
        this(adapter);
    }

    public static void setImage(ShopViewHolder holder, ImageView image) {
        holder.image = image;
    }

    public static ImageView getImage(ShopViewHolder holder) {
        return holder.image;
    }

    public static void setAvatar(ShopViewHolder holder, NetworkRoundImageViewForList avatar) {
        holder.avatar = avatar;
    }

    public static NetworkRoundImageViewForList getAvatar(ShopViewHolder holder) {
        return holder.avatar;
    }

    public static void setBadge(ShopViewHolder holder, ImageView badge) {
        holder.badge = badge;
    }

    public static ImageView getBadge(ShopViewHolder holder) {
        return holder.badge;
    }

    public static TextView getTitle(ShopViewHolder holder) {
        return holder.title;
    }

    public static void setTitle(ShopViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static TextView getSubtitle(ShopViewHolder holder) {
        return holder.subtitle;
    }

    public static void setSubtitle(ShopViewHolder holder, TextView subtitle) {
        holder.subtitle = subtitle;
    }

    public static ImageView getIcon(ShopViewHolder holder) {
        return holder.icon;
    }

    public static void setIcon(ShopViewHolder holder, ImageView icon) {
        holder.icon = icon;
    }
}
