/*
 * Handles the Volley image result for one membership add pack row. The photo in the pack view
 * holder is hidden on error. On success it is shown with a rounded-corner bitmap, and the
 * adapter's image loader then downloads the first image whose host and URL come from the
 * multi-barcode bean.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaMembershipAddPackListAdapter;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean;

public class MembershipAddPackImageListener implements ImageListener {
    final MocaMembershipAddPackListAdapter adapter;
    private final MainMultiBarcodeListAdapterBean bean;
    private final MembershipAddPackViewHolder holder;

    public MembershipAddPackImageListener(MocaMembershipAddPackListAdapter adapter, MembershipAddPackViewHolder holder, MainMultiBarcodeListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MembershipAddPackViewHolder.getPhoto(this.holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // An immediate Volley callback can carry a null bitmap, so this block may run twice for
        // one request.
        MembershipAddPackViewHolder.getPhoto(this.holder).setVisibility(View.VISIBLE);
        MembershipAddPackViewHolder.getPhoto(this.holder).setImageBitmap(MocaMembershipAddPackListAdapter.getImageLoader(this.adapter).getRoundedCornerBitmap(response.getBitmap(), 4));
        MocaMembershipAddPackListAdapter.getImageLoader(this.adapter).imageDownloader(this.bean.getFirst_imgHost(), this.bean.getFirst_imgUrl());
    }
}
