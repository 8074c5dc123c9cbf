/*
 * Applies a Volley image result to one MocaSearchMembershipListAdapter row. A failure hides the
 * image view. A success makes it visible, sets the bitmap rounded by the adapter's loader with 4
 * as the second argument, and then calls imageDownloader with the bean's host and URL.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaSearchMembershipListAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;

public class MembershipImageListener implements ImageLoader.ImageListener {

    final MocaSearchMembershipListAdapter adapter;
    private final MembershipViewHolder holder;
    private final MembListBean bean;

    public MembershipImageListener(MocaSearchMembershipListAdapter adapter, MembershipViewHolder holder, MembListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // INVISIBLE rather than GONE, so the row keeps the same layout whether or not the image
        // loaded.
        MembershipViewHolder.getImage(holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        MembershipViewHolder.getImage(holder).setVisibility(View.VISIBLE);
        MembershipViewHolder.getImage(holder).setImageBitmap(MocaSearchMembershipListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(response.getBitmap(), 4));
        MocaSearchMembershipListAdapter.getImageLoader(adapter).imageDownloader(bean.getM_host(), bean.getM_url());
    }

}
