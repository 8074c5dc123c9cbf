/*
 * Stores the icon, photo, title and badge views of one picture card row in public fields. The same
 * fields are exposed through static getter and setter pairs that take the holder first. Both
 * routes reach the same fields, and each view is null until it is assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaPictureCardListAdapter;

public class PictureCardViewHolder {
    final MocaPictureCardListAdapter adapter;
    public ImageView icon;
    public ImageView photo;
    public TextView titleText;

    /**
     * Delegates to the one-argument constructor; only the adapter is set.
     */
    public PictureCardViewHolder(MocaPictureCardListAdapter adapter, PictureCardViewHolder pictureCardViewHolder) {
        this(adapter);
    }

    /**
     * Sets only the adapter; the views are filled afterwards through the setters or direct field
     * writes.
     */
    public PictureCardViewHolder(MocaPictureCardListAdapter adapter) {
        this.adapter = adapter;
    }

    public static ImageView getPhoto(PictureCardViewHolder obj) {
        return obj.photo;
    }

    public static void setPhoto(PictureCardViewHolder obj, ImageView imageView) {
        obj.photo = imageView;
    }

    public static void setTitleText(PictureCardViewHolder obj, TextView textView) {
        obj.titleText = textView;
    }

    public static TextView getTitleText(PictureCardViewHolder obj) {
        return obj.titleText;
    }

    public static void setBadge(PictureCardViewHolder obj, ImageView imageView) {
        obj.badge = imageView;
    }

    public static ImageView getBadge(PictureCardViewHolder obj) {
        return obj.badge;
    }
    /**
     * Declared after its accessors, which Java allows because fields are visible across the whole
     * class body.
     */
    public ImageView badge;

    public static void setIcon(PictureCardViewHolder obj, ImageView imageView) {
        obj.icon = imageView;
    }

    public static ImageView getIcon(PictureCardViewHolder obj) {
        return obj.icon;
    }
}
