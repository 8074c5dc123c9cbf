package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMobileCardAddListAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the card thumbnail of an add-list row once its image has loaded, and hides it when the
 * load fails so that no image of a recycled row stays behind.
 */
public class MocaMobileCardAddImageLoadListener extends SimpleImageLoadingListener {

	final MocaMobileCardAddListAdapter adapter;
	private final MobileCardAddViewHolder viewHolder;

	public MocaMobileCardAddImageLoadListener(MocaMobileCardAddListAdapter adapter, MobileCardAddViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		MobileCardAddViewHolder.getThumbnail(viewHolder).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		MobileCardAddViewHolder.getThumbnail(viewHolder).setVisibility(View.INVISIBLE);
	}
}
