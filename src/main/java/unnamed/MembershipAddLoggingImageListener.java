/*
 * When the membership add row's Volley image request fails, logs the error and hides the row
 * photo. On success, shows the photo with a rounded-corner bitmap, then asks the adapter's image
 * loader to download the bean's description image. Its behaviour, including the log tag, matches
 * the alternate logging listener line for line.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaMembershipAddListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.rcm.android.util.Log;

public class MembershipAddLoggingImageListener implements ImageListener {
    final MocaMembershipAddListAdapter adapter;
    private final BasicListAdapterBean bean;
    private final MembershipAddViewHolder holder;

    public MembershipAddLoggingImageListener(MocaMembershipAddListAdapter adapter, MembershipAddViewHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("MocaMembershipAddListAdapter", "onErrorResponse : " + error);
        MembershipAddViewHolder.getPhoto(this.holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        MembershipAddViewHolder.getPhoto(this.holder).setVisibility(View.VISIBLE);
        MembershipAddViewHolder.getPhoto(this.holder).setImageBitmap(MocaMembershipAddListAdapter.getImageLoader(this.adapter).getRoundedCornerBitmap(response.getBitmap(), 4));
        // The description download starts on every onResponse call, so an immediate callback
        // followed by the delivered image triggers it twice.
        MocaMembershipAddListAdapter.getImageLoader(this.adapter).imageDownloader(this.bean.getDescImgHost(), this.bean.getDescImgUrl());
    }
}
