package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaFranchiseGiftDetailListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class FranchiseGiftImageListener implements ImageListener {
	final MocaFranchiseGiftDetailListAdapter adapter;
	private final GiftDetailItemHolder holder;
	private final BasicListAdapterBean bean;

	public FranchiseGiftImageListener(
			final MocaFranchiseGiftDetailListAdapter adapter,
			final GiftDetailItemHolder holder,
			final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// INVISIBLE keeps the view's layout space, so the row does not shift when the image fails.
		GiftDetailItemHolder.getImageView(holder).setVisibility (View.INVISIBLE);
	}

	@Override
	public void onResponse(final ImageContainer response, final boolean isImmediate) {

		GiftDetailItemHolder.getImageView(holder).setVisibility (View.VISIBLE);
		// Rounding argument 2, the same value the brand-franchise listener passes.
		GiftDetailItemHolder.getImageView(holder).setImageBitmap(MocaFranchiseGiftDetailListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(response.getBitmap(), 2));

		MocaFranchiseGiftDetailListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
