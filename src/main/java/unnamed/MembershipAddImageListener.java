/*
 * Applies a Volley image result to the photo view of a membership add row. Unlike the sibling
 * listeners, it sets the bitmap as delivered, without rounding the corners. On error the photo is
 * hidden; on success the adapter's image loader is asked next for the bean's description image.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaMembershipAddListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class MembershipAddImageListener implements ImageListener {
    final MocaMembershipAddListAdapter adapter;
    private final BasicListAdapterBean bean;
    private final MembershipAddViewHolder holder;

    public MembershipAddImageListener(MocaMembershipAddListAdapter adapter, MembershipAddViewHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MembershipAddViewHolder.getPhoto(this.holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        MembershipAddViewHolder.getPhoto(this.holder).setVisibility(View.VISIBLE);
        // For an uncached image, Volley may first call onResponse with a null bitmap, which clears
        // the view until the second call brings the real bitmap.
        MembershipAddViewHolder.getPhoto(this.holder).setImageBitmap(response.getBitmap());
        MocaMembershipAddListAdapter.getImageLoader(this.adapter).imageDownloader(this.bean.getDescImgHost(), this.bean.getDescImgUrl());
    }
}
