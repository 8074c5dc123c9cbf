/*
 * Keeps the container, description, footer, name, photo and badge views of one membership add
 * whole row. The fields are public and can also be reached through static accessors that take the
 * holder as their first argument. Both routes read and write the same fields, which stay null
 * until they are assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaMembershipAddWholeListAdapter;

public class MembershipAddWholeViewHolder {
    /**
     * Owning adapter, set once by the one-argument constructor.
     */
    final MocaMembershipAddWholeListAdapter adapter;
    public RelativeLayout container;
    public TextView descText;
    public RelativeLayout footer;
    public TextView nameText;
    public ImageView photo;

    /**
     * Delegates to the one-argument constructor, so only the adapter is set when the holder is made.
     * The views come from the setters.
     */
    public MembershipAddWholeViewHolder(MocaMembershipAddWholeListAdapter adapter, MembershipAddWholeViewHolder membershipAddWholeViewHolder) {
        this(adapter);
    }

    /**
     * Public single-argument form; it is the only place the adapter field is assigned.
     */
    public MembershipAddWholeViewHolder(MocaMembershipAddWholeListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void setPhoto(MembershipAddWholeViewHolder obj, ImageView imageView) {
        obj.photo = imageView;
    }

    public static void setContainer(MembershipAddWholeViewHolder obj, RelativeLayout relativeLayout) {
        obj.container = relativeLayout;
    }

    public static ImageView getPhoto(MembershipAddWholeViewHolder obj) {
        return obj.photo;
    }

    public static TextView getNameText(MembershipAddWholeViewHolder obj) {
        return obj.nameText;
    }

    public static void setNameText(MembershipAddWholeViewHolder obj, TextView textView) {
        obj.nameText = textView;
    }

    public static TextView getDescText(MembershipAddWholeViewHolder obj) {
        return obj.descText;
    }

    public static void setDescText(MembershipAddWholeViewHolder obj, TextView textView) {
        obj.descText = textView;
    }
    /**
     * Declared between the accessors, yet an ordinary public field like the rest, null until
     * setBadge runs.
     */
    public ImageView badge;

    public static void setBadge(MembershipAddWholeViewHolder obj, ImageView imageView) {
        obj.badge = imageView;
    }

    public static ImageView getBadge(MembershipAddWholeViewHolder obj) {
        return obj.badge;
    }

    /**
     * The footer is only stored and returned here; any showing or hiding of it happens in the
     * caller.
     */
    public static void setFooter(MembershipAddWholeViewHolder obj, RelativeLayout relativeLayout) {
        obj.footer = relativeLayout;
    }

    public static RelativeLayout getFooter(MembershipAddWholeViewHolder obj) {
        return obj.footer;
    }
}
