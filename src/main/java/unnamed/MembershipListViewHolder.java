/*
 * Holds only the container layout of one main membership list row, reachable through a static
 * setter and getter that take the holder first. The public constructor delegates to the private
 * one, which leaves the container null until setContainer runs.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.kt.android.showtouch.adapter.MocaMainMembershipListAdapter;

public class MembershipListViewHolder {
    final MocaMainMembershipListAdapter adapter;
    private RelativeLayout container;

    public MembershipListViewHolder(MocaMainMembershipListAdapter adapter, MembershipListViewHolder membershipListViewHolder) {
        this(adapter);
    }

    private MembershipListViewHolder(MocaMainMembershipListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void setContainer(MembershipListViewHolder obj, RelativeLayout relativeLayout) {
        obj.container = relativeLayout;
    }

    public static RelativeLayout getContainer(MembershipListViewHolder obj) {
        return obj.container;
    }
}
