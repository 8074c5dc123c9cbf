/*
 * Sets the badge image of a membership-edit row from a Volley ImageLoader result. Success shows
 * the badge with getRoundedCornerBitmap applied using argument 4, then passes the membership's
 * image host and URL to imageDownloader.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaMainMembershipEditListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;

/**
 * 멤버십화면 리스너
 **/
public class MembershipEditImageListener implements ImageLoader.ImageListener {
    final MocaMainMembershipEditListAdapter adapter;
    private final MainMembershipEditViewHolder holder;
    private final MembershipListBean membership;

    public MembershipEditImageListener(MocaMainMembershipEditListAdapter adapter, MainMembershipEditViewHolder holder, MembershipListBean
            membership) {
        this.adapter = adapter;
        this.holder = holder;
        this.membership = membership;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike the other image listeners, an error keeps the badge visible and puts the
        // img_loading drawable in it instead of hiding it.
        MainMembershipEditViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
        MainMembershipEditViewHolder.getBadge(holder).setImageResource(R.drawable.img_loading);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        MainMembershipEditViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
        // Argument 4 here, against the 0 or 2 used by the list listeners.
        MainMembershipEditViewHolder.getBadge(holder).setImageBitmap(
                MocaMainMembershipEditListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 4));
        MocaMainMembershipEditListAdapter.getImageLoader(adapter).imageDownloader(membership.getImgHost(), membership.getImgUrl());
    }
}
