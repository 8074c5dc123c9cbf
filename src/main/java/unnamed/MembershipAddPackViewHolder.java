/*
 * Groups the container, text, photo, badge and footer views of one membership add pack row. The
 * fields are public, so callers can use them directly or through the static accessors, which take
 * the holder as their first argument and read or write the same fields. The pack image listener
 * uses getPhoto to show or hide the photo once its image request ends.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaMembershipAddPackListAdapter;

public class MembershipAddPackViewHolder {
    /**
     * Adapter the holder belongs to; assigned once in the constructor.
     */
    final MocaMembershipAddPackListAdapter adapter;
    public RelativeLayout container;
    public TextView descText;
    public RelativeLayout footer;
    public TextView nameText;
    public ImageView photo;

    /**
     * Delegates to the one-argument constructor; only the adapter is set here.
     */
    public MembershipAddPackViewHolder(MocaMembershipAddPackListAdapter adapter, MembershipAddPackViewHolder membershipAddPackViewHolder) {
        this(adapter);
    }

    /**
     * Public here, so a holder can also be built with just the adapter; all views start null.
     */
    public MembershipAddPackViewHolder(MocaMembershipAddPackListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void setPhoto(MembershipAddPackViewHolder obj, ImageView imageView) {
        obj.photo = imageView;
    }

    public static void setContainer(MembershipAddPackViewHolder obj, RelativeLayout relativeLayout) {
        obj.container = relativeLayout;
    }

    public static ImageView getPhoto(MembershipAddPackViewHolder obj) {
        return obj.photo;
    }

    public static TextView getNameText(MembershipAddPackViewHolder obj) {
        return obj.nameText;
    }

    public static void setNameText(MembershipAddPackViewHolder obj, TextView textView) {
        obj.nameText = textView;
    }

    public static TextView getDescText(MembershipAddPackViewHolder obj) {
        return obj.descText;
    }

    public static void setDescText(MembershipAddPackViewHolder obj, TextView textView) {
        obj.descText = textView;
    }
    /**
     * Sits among the accessors, but it is an ordinary instance field like those above and also
     * starts null.
     */
    public ImageView badge;

    public static void setBadge(MembershipAddPackViewHolder obj, ImageView imageView) {
        obj.badge = imageView;
    }

    public static ImageView getBadge(MembershipAddPackViewHolder obj) {
        return obj.badge;
    }

    public static void setFooter(MembershipAddPackViewHolder obj, RelativeLayout relativeLayout) {
        obj.footer = relativeLayout;
    }

    public static RelativeLayout getFooter(MembershipAddPackViewHolder obj) {
        return obj.footer;
    }
}
