/*
 * Keeps the photo, thumbnail, badge, name and count views of one row of the main membership edit
 * list so they can be reused across bindings. Access goes through static getter and setter pairs
 * that take the holder as their first argument. Every view field stays null until its setter runs.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaMainMembershipEditListAdapter;

public class MainMembershipEditViewHolder {
    /**
     * Adapter that created the holder; set once and not read here.
     */
    final MocaMainMembershipEditListAdapter adapter;
    private ImageView photo;
    private ImageView thumbnail;
    private ImageView badge;
    private TextView nameText;
    private TextView countText;

    /**
     * Only public way to build a holder. It delegates to the private constructor, so the views
     * stay null until the setters fill them.
     */
    public MainMembershipEditViewHolder(MocaMainMembershipEditListAdapter adapter, MainMembershipEditViewHolder mainMembershipEditViewHolder) {
        this(adapter);
    }

    private MainMembershipEditViewHolder(MocaMainMembershipEditListAdapter adapter) {
        this.adapter = adapter;
    }

    public static ImageView getPhoto(MainMembershipEditViewHolder obj) {
        return obj.photo;
    }

    public static void setPhoto(MainMembershipEditViewHolder obj, ImageView imageView) {
        obj.photo = imageView;
    }

    public static ImageView getThumbnail(MainMembershipEditViewHolder obj) {
        return obj.thumbnail;
    }

    public static void setThumbnail(MainMembershipEditViewHolder obj, ImageView imageView) {
        obj.thumbnail = imageView;
    }

    public static void setBadge(MainMembershipEditViewHolder obj, ImageView imageView) {
        obj.badge = imageView;
    }

    public static ImageView getBadge(MainMembershipEditViewHolder obj) {
        return obj.badge;
    }

    public static void setNameText(MainMembershipEditViewHolder obj, TextView textView) {
        obj.nameText = textView;
    }

    public static TextView getNameText(MainMembershipEditViewHolder obj) {
        return obj.nameText;
    }

    public static void setCountText(MainMembershipEditViewHolder obj, TextView textView) {
        obj.countText = textView;
    }

    public static TextView getCountText(MainMembershipEditViewHolder obj) {
        return obj.countText;
    }
}
