/*
 * Shows the image of a franchise-search row when Volley's ImageLoader replies. Success makes the
 * holder's image view visible with the getRoundedCornerBitmap result for argument 0, then hands
 * the bean's image host and URL to imageDownloader. An error only hides the view.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaFranchiseSearchListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/** 가맹점 검색 리스트 이미지 리스너*/
public class FranchiseSearchImageListener implements ImageLoader.ImageListener {
	/**
	 * Source of the image loader through the adapter's static getImageLoader; onResponse looks it
	 * up twice rather than keeping it.
	 */
	final MocaFranchiseSearchListAdapter adapter;
	private final FranchiseSearchViewHolder holder;
	private final BasicListAdapterBean bean;

	public FranchiseSearchImageListener(MocaFranchiseSearchListAdapter adapter, FranchiseSearchViewHolder holder,
			BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		FranchiseSearchViewHolder.getImageView(holder).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
		FranchiseSearchViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
		FranchiseSearchViewHolder.getImageView(holder).setImageBitmap(
				MocaFranchiseSearchListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 0));
		MocaFranchiseSearchListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}

}
