/*
 * Applies a Volley image result to the image view of a gift list row from search results. On error
 * the view is hidden. On success it is shown with a rounded-corner bitmap, and the adapter's image
 * loader then downloads the gift image named by the bean's host and gift URL.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaSearchGiftListAdapter;
import com.kt.android.showtouch.adapter.bean.MocaSearchGiftListBean;

public class SearchGiftImageListener implements ImageListener {
    final MocaSearchGiftListAdapter adapter;
    private final MocaSearchGiftListBean bean;
    private final GiftListViewHolder holder;

    public SearchGiftImageListener(MocaSearchGiftListAdapter adapter, GiftListViewHolder holder, MocaSearchGiftListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // INVISIBLE keeps the view's space in the row layout, so the row keeps its size when a
        // load fails.
        GiftListViewHolder.getImage(this.holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        GiftListViewHolder.getImage(this.holder).setVisibility(View.VISIBLE);
        GiftListViewHolder.getImage(this.holder).setImageBitmap(MocaSearchGiftListAdapter.getImageLoader(this.adapter).getRoundedCornerBitmap(response.getBitmap(), 4));
        MocaSearchGiftListAdapter.getImageLoader(this.adapter).imageDownloader(this.bean.getHost(), this.bean.getGift_url());
    }
}
