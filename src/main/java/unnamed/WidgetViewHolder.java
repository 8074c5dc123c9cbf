/*
 * Holds the views of one MocaWidgetListAdapter row, a button plus image and text views, behind
 * static setter and getter pairs that take the holder as their first argument. WidgetImageListener
 * reads the image view through getImage when a load finishes, so setImage must have run for that
 * row before its image request completes.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaWidgetListAdapter;

public class WidgetViewHolder {
    private Button button;
    private ImageView image;
    private TextView title;
    private ImageView thumbnail;
    private TextView subtitle;
    /**
     * Fixed at construction, while every view field can be replaced through its setter.
     */
    final MocaWidgetListAdapter adapter;

    private WidgetViewHolder(MocaWidgetListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored; only the adapter is stored.
     */
    public WidgetViewHolder(MocaWidgetListAdapter adapter, WidgetViewHolder unused) {
        this(adapter);
    }

    public static Button getButton(WidgetViewHolder holder) {
        return holder.button;
    }

    public static void setButton(WidgetViewHolder holder, Button button) {
        holder.button = button;
    }

    public static void setImage(WidgetViewHolder holder, ImageView image) {
        holder.image = image;
    }

    public static ImageView getImage(WidgetViewHolder holder) {
        return holder.image;
    }

    public static void setTitle(WidgetViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static TextView getTitle(WidgetViewHolder holder) {
        return holder.title;
    }

    public static void setThumbnail(WidgetViewHolder holder, ImageView thumbnail) {
        holder.thumbnail = thumbnail;
    }

    public static ImageView getThumbnail(WidgetViewHolder holder) {
        return holder.thumbnail;
    }

    public static void setSubtitle(WidgetViewHolder holder, TextView subtitle) {
        holder.subtitle = subtitle;
    }

    public static TextView getSubtitle(WidgetViewHolder holder) {
        return holder.subtitle;
    }
}
