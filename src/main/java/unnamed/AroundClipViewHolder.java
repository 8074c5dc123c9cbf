/*
 * Holds the views of one AroundMyCLiPEditListAdapter row so the row can be refilled without
 * looking its views up again. Every view reference is private and is read or written only through
 * static getter and setter pairs that take the holder as their first argument. Nothing is assigned
 * at construction, so each getter returns null until its setter has run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

public class AroundClipViewHolder {
    private RelativeLayout container;
    private ImageView image;
    private ImageView badge;
    private NetworkRoundImageViewForList avatar;
    private TextView title;
    private ImageView icon;
    /**
     * Fixed at construction and never reassigned, while any view field can be overwritten by a
     * later setter call.
     */
    final AroundMyCLiPEditListAdapter adapter;

    private AroundClipViewHolder(AroundMyCLiPEditListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is not read; only the adapter reaches the private constructor.
     */
    public AroundClipViewHolder(AroundMyCLiPEditListAdapter adapter, AroundClipViewHolder unused) {
        this(adapter);
    }

    public static void setContainer(AroundClipViewHolder holder, RelativeLayout container) {
        holder.container = container;
    }

    public static RelativeLayout getContainer(AroundClipViewHolder holder) {
        return holder.container;
    }

    public static ImageView getImage(AroundClipViewHolder holder) {
        return holder.image;
    }

    public static void setImage(AroundClipViewHolder holder, ImageView image) {
        holder.image = image;
    }

    public static ImageView getBadge(AroundClipViewHolder holder) {
        return holder.badge;
    }

    public static void setBadge(AroundClipViewHolder holder, ImageView badge) {
        holder.badge = badge;
    }

    public static void setAvatar(AroundClipViewHolder holder, NetworkRoundImageViewForList avatar) {
        holder.avatar = avatar;
    }

    public static NetworkRoundImageViewForList getAvatar(AroundClipViewHolder holder) {
        return holder.avatar;
    }

    public static void setTitle(AroundClipViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static TextView getTitle(AroundClipViewHolder holder) {
        return holder.title;
    }

    public static void setIcon(AroundClipViewHolder holder, ImageView icon) {
        holder.icon = icon;
    }

    public static ImageView getIcon(AroundClipViewHolder holder) {
        return holder.icon;
    }
}
