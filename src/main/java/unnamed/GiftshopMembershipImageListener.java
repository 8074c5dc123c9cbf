/*
 * Handles the result of a Volley image request for one giftshop membership row. On failure the row
 * photo is hidden. On success the photo is shown with a rounded-corner copy of the bitmap, and the
 * adapter's image loader is then asked to fetch the bean's description image.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaManageMembershipGiftshopListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class GiftshopMembershipImageListener implements ImageListener {
    final MocaManageMembershipGiftshopListAdapter adapter;
    private final BasicListAdapterBean bean;
    private final GiftshopMembershipViewHolder holder;

    public GiftshopMembershipImageListener(MocaManageMembershipGiftshopListAdapter adapter, GiftshopMembershipViewHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // INVISIBLE keeps the view's space in the row layout, so the row keeps its size when a
        // load fails.
        GiftshopMembershipViewHolder.getPhoto(this.holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Volley can call this right away with a null bitmap for an uncached image, then again
        // when the image arrives, so these steps and the description download may run twice for
        // one request.
        GiftshopMembershipViewHolder.getPhoto(this.holder).setVisibility(View.VISIBLE);
        GiftshopMembershipViewHolder.getPhoto(this.holder).setImageBitmap(MocaManageMembershipGiftshopListAdapter.getImageLoader(this.adapter).getRoundedCornerBitmap(response.getBitmap(), 4));
        MocaManageMembershipGiftshopListAdapter.getImageLoader(this.adapter).imageDownloader(this.bean.getDescImgHost(), this.bean.getDescImgUrl());
    }
}
