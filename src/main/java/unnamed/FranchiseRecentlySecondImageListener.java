/*
 * Loads the thumbnail of a recent-franchise row into the holder's thumbImage rather than its
 * imageView. Success shows it with the bitmap from getRoundedCornerBitmap with argument 2 and then
 * calls imageDownloader with the bean's image host and URL. Failure hides it. setThumbImage must
 * have been called on the holder before the request is made.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaFranchiseRecentlyListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/** 최근 가맹점 리스트 두번째(썸네일) 이미지 리스너 */
public class FranchiseRecentlySecondImageListener implements ImageLoader.ImageListener {
	final MocaFranchiseRecentlyListAdapter adapter;
	private final FranchiseRecentlyViewHolder holder;
	private final BasicListAdapterBean bean;

	public FranchiseRecentlySecondImageListener(MocaFranchiseRecentlyListAdapter adapter, FranchiseRecentlyViewHolder holder,
			BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		FranchiseRecentlyViewHolder.getThumbImage(holder).setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs for every Volley delivery, including the immediate one, since isImmediate is not
	 * checked.
	 */
	@Override
	public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
		FranchiseRecentlyViewHolder.getThumbImage(holder).setVisibility(View.VISIBLE);
		FranchiseRecentlyViewHolder.getThumbImage(holder).setImageBitmap(
				MocaFranchiseRecentlyListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 2));
		MocaFranchiseRecentlyListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}

}
