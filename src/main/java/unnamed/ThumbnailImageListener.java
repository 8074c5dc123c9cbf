/*
 * Volley callback for one row thumbnail requested by MembershipListAdapter. It keeps that row's
 * holder and bean, so the result goes to the views that made the request.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddFragment;
import com.rcm.android.util.Log;

class ThumbnailImageListener implements ImageListener {

    final MembershipListAdapter adapter;

    private final MembershipListRowHolder holder;
    private final BasicListAdapterBean bean;

    ThumbnailImageListener(MembershipListAdapter adapter, MembershipListRowHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("MocaMembershipAddFragment", "onErrorResponse : " + error);
        // On error the image becomes INVISIBLE, which keeps its space in the row, unlike the GONE
        // the adapter sets.
        holder.thumbnailImage.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        holder.thumbnailImage.setVisibility(View.VISIBLE);
        // The bitmap gets radius-4 rounded corners to match cached thumbnails. imageDownloader is
        // then called with the bean's host and URL.
        holder.thumbnailImage.setImageBitmap(MocaMembershipAddFragment.imageLoaderOf(adapter.fragment).getRoundedCornerBitmap(response.getBitmap(), 4));
        MocaMembershipAddFragment.imageLoaderOf(adapter.fragment).imageDownloader(bean.getDescImgHost(), bean.getDescImgUrl());
    }
}
