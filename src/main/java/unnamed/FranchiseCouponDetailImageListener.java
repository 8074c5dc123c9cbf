package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaFranchiseCouponDetailListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class FranchiseCouponDetailImageListener implements ImageListener {
	final MocaFranchiseCouponDetailListAdapter adapter;
	private final FranchiseCouponDetailViewHolder holder;
	private final BasicListAdapterBean bean;

	public FranchiseCouponDetailImageListener(
			final MocaFranchiseCouponDetailListAdapter adapter,
			final FranchiseCouponDetailViewHolder holder,
			final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		FranchiseCouponDetailViewHolder.getImage(holder).setVisibility (View.INVISIBLE);
	}

	@Override
	public void onResponse(final ImageContainer response, final boolean isImmediate) {

		// Set back to VISIBLE because onErrorResponse leaves this same view INVISIBLE.
		FranchiseCouponDetailViewHolder.getImage(holder).setVisibility (View.VISIBLE);
		FranchiseCouponDetailViewHolder.getImage(holder).setImageBitmap(response.getBitmap());

		// Called after the bitmap is set, on every response regardless of isImmediate.
		MocaFranchiseCouponDetailListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
