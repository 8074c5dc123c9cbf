package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaMembershipAddWholeListAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the row photo once Universal Image Loader has drawn it, and hides it (INVISIBLE, so the
 * row keeps its height) when loading fails.
 */
public class WholeImageDisplayListener extends SimpleImageLoadingListener {
    final MocaMembershipAddWholeListAdapter adapter;
    private final MembershipAddWholeViewHolder holder;

    public WholeImageDisplayListener(MocaMembershipAddWholeListAdapter adapter, MembershipAddWholeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        MembershipAddWholeViewHolder.getPhoto(this.holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        MembershipAddWholeViewHolder.getPhoto(this.holder).setVisibility(View.VISIBLE);
    }
}
