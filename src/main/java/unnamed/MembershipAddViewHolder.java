/*
 * Holds the container, photo, thumbnail, name and badge views of one membership add list row
 * behind static getter and setter pairs that take the holder first. The membership add image
 * listeners reach the photo through getPhoto to change its visibility and bitmap. setPhoto must
 * therefore run before any image request for the row completes, or those calls meet a null view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaMembershipAddListAdapter;

public class MembershipAddViewHolder {
    final MocaMembershipAddListAdapter adapter;
    private RelativeLayout container;
    private ImageView photo;
    private ImageView thumbnail;

    /**
     * Only public constructor. It delegates to the private one, so every view field is null until
     * it is set.
     */
    public MembershipAddViewHolder(MocaMembershipAddListAdapter adapter, MembershipAddViewHolder membershipAddViewHolder) {
        this(adapter);
    }

    private MembershipAddViewHolder(MocaMembershipAddListAdapter adapter) {
        this.adapter = adapter;
    }

    public static RelativeLayout getContainer(MembershipAddViewHolder obj) {
        return obj.container;
    }

    public static void setContainer(MembershipAddViewHolder obj, RelativeLayout relativeLayout) {
        obj.container = relativeLayout;
    }

    public static void setPhoto(MembershipAddViewHolder obj, ImageView imageView) {
        obj.photo = imageView;
    }

    public static ImageView getPhoto(MembershipAddViewHolder obj) {
        return obj.photo;
    }

    public static void setThumbnail(MembershipAddViewHolder obj, ImageView imageView) {
        obj.thumbnail = imageView;
    }

    public static ImageView getThumbnail(MembershipAddViewHolder obj) {
        return obj.thumbnail;
    }

    public static void setNameText(MembershipAddViewHolder obj, TextView textView) {
        obj.nameText = textView;
    }

    public static TextView getNameText(MembershipAddViewHolder obj) {
        return obj.nameText;
    }
    /**
     * These are still instance fields reachable from the accessors above, since the order of
     * declarations does not matter in Java.
     */
    private TextView nameText;
    private ImageView badge;

    public static void setBadge(MembershipAddViewHolder obj, ImageView imageView) {
        obj.badge = imageView;
    }

    public static ImageView getBadge(MembershipAddViewHolder obj) {
        return obj.badge;
    }
}
