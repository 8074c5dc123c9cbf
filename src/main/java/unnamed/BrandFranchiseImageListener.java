package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaBrandFranchiseListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class BrandFranchiseImageListener implements ImageListener {
	final MocaBrandFranchiseListAdapter adapter;
	private final BrandFranchiseViewHolder holder;
	private final BasicListAdapterBean bean;

	public BrandFranchiseImageListener(
			final MocaBrandFranchiseListAdapter adapter,
			final BrandFranchiseViewHolder holder,
			final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// INVISIBLE rather than GONE, so the image keeps its space in the row layout.
		BrandFranchiseViewHolder.getImage(holder).setVisibility (View.INVISIBLE);
	}

	@Override
	public void onResponse(final ImageContainer response, final boolean isImmediate) {

		BrandFranchiseViewHolder.getImage(holder).setVisibility (View.VISIBLE);
		// The rounding argument here is 2, where the check-list listener passes 4 and the
		// franchise detail listener 1.
		BrandFranchiseViewHolder.getImage(holder).setImageBitmap(MocaBrandFranchiseListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(response.getBitmap(), 2));

		MocaBrandFranchiseListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
