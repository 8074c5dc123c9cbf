/*
 * Holds the title and image views of one MocaSearchMembershipListAdapter row behind static
 * accessors that take the holder as their first argument. MembershipImageListener reads the image
 * through getImage, so setImage must run before an image request finishes.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaSearchMembershipListAdapter;

public class MembershipViewHolder {
    private TextView title;
    private ImageView image;
    final MocaSearchMembershipListAdapter adapter;

    private MembershipViewHolder(MocaSearchMembershipListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored; only the adapter is stored.
     */
    public MembershipViewHolder(MocaSearchMembershipListAdapter adapter, MembershipViewHolder unused) {
        this(adapter);
    }

    public static TextView getTitle(MembershipViewHolder holder) {
        return holder.title;
    }

    public static void setTitle(MembershipViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static void setImage(MembershipViewHolder holder, ImageView image) {
        holder.image = image;
    }

    public static ImageView getImage(MembershipViewHolder holder) {
        return holder.image;
    }
}
