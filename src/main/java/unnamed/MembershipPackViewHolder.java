/*
 * Holds the title and image views of one MocaSearchMembershipPackListAdapter row, reached only
 * through static getters and setters that take the holder as their first argument. Each getter
 * returns null until its setter runs.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaSearchMembershipPackListAdapter;

public class MembershipPackViewHolder {
    private TextView title;
    private ImageView image;
    final MocaSearchMembershipPackListAdapter adapter;

    private MembershipPackViewHolder(MocaSearchMembershipPackListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored; only the adapter is stored.
     */
    public MembershipPackViewHolder(MocaSearchMembershipPackListAdapter adapter, MembershipPackViewHolder unused) {
        this(adapter);
    }

    public static TextView getTitle(MembershipPackViewHolder holder) {
        return holder.title;
    }

    public static void setTitle(MembershipPackViewHolder holder, TextView title) {
        holder.title = title;
    }

    public static void setImage(MembershipPackViewHolder holder, ImageView image) {
        holder.image = image;
    }

    public static ImageView getImage(MembershipPackViewHolder holder) {
        return holder.image;
    }
}
