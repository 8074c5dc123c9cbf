/*
 * Plain holder for the five views of one membership row, filled by
 * MembershipListAdapter.createHolder. It keeps a back reference to that adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MembershipListRowHolder {

    final MembershipListAdapter adapter;

    MembershipListRowHolder(MembershipListAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout checkLayout;
    ImageView thumbnailImage;
    ImageView checkIcon;
    TextView titleText;
    ImageView accessoryIcon;
}
