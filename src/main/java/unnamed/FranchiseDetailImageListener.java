package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaFranchiseDetailListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class FranchiseDetailImageListener implements ImageListener {
	final MocaFranchiseDetailListAdapter adapter;
	private final FranchiseDetailViewHolder holder;
	private final BasicListAdapterBean bean;

	public FranchiseDetailImageListener(
			final MocaFranchiseDetailListAdapter adapter,
			final FranchiseDetailViewHolder holder,
			final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		FranchiseDetailViewHolder.getImage(holder).setVisibility (View.INVISIBLE);
	}

	@Override
	public void onResponse(final ImageContainer response, final boolean isImmediate) {

		FranchiseDetailViewHolder.getImage(holder).setVisibility (View.VISIBLE);
		// Rounding argument 1, the smallest among these listeners, which otherwise use 2 and 4.
		FranchiseDetailViewHolder.getImage(holder).setImageBitmap(MocaFranchiseDetailListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(response.getBitmap(), 1));

		// Runs after the view is updated, on every response including immediate ones.
		MocaFranchiseDetailListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
