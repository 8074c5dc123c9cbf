/*
 * Loads the main image of a recent-franchise row. On success the holder's image view is shown with
 * the bitmap from getRoundedCornerBitmap with argument 0, then imageDownloader gets the bean's
 * image host and URL. On error the view is hidden. FranchiseRecentlySecondImageListener does the
 * same for the thumbnail view, so one row can have two loads writing to separate views.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaFranchiseRecentlyListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/** 최근 가맹점 리스트 첫번째 이미지 리스너 */
public class FranchiseRecentlyFirstImageListener implements ImageLoader.ImageListener {
	final MocaFranchiseRecentlyListAdapter adapter;
	private final FranchiseRecentlyViewHolder holder;
	private final BasicListAdapterBean bean;

	public FranchiseRecentlyFirstImageListener(MocaFranchiseRecentlyListAdapter adapter, FranchiseRecentlyViewHolder holder,
			BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		FranchiseRecentlyViewHolder.getImageView(holder).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
		FranchiseRecentlyViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
		// Argument 0 here, against 2 for the thumbnail.
		FranchiseRecentlyViewHolder.getImageView(holder).setImageBitmap(
				MocaFranchiseRecentlyListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 0));
		MocaFranchiseRecentlyListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}

}
