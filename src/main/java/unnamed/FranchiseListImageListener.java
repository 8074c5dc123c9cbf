/*
 * Fills a franchise-list row's image when Volley's ImageLoader reports back. Success makes the
 * holder's image view visible, sets it to the getRoundedCornerBitmap result for argument 2, and
 * then hands the bean's image host and URL to imageDownloader. Failure only makes the view
 * invisible. The holder's image view must be set before the request is made, because both
 * callbacks dereference it.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaFranchiseListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/** 가맹점 리스트 이미지 리스너 */
public class FranchiseListImageListener implements ImageLoader.ImageListener {
    final MocaFranchiseListAdapter adapter;
    private final FranchiseListViewHolder holder;
    private final BasicListAdapterBean bean;

    public FranchiseListImageListener(MocaFranchiseListAdapter adapter, FranchiseListViewHolder holder,
                                      BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FranchiseListViewHolder.getImageView(holder).setVisibility(View.INVISIBLE);
    }

    /**
     * isImmediate is ignored, so these steps run the same way for Volley's immediate call and for
     * the later one.
     */
    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        FranchiseListViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
        FranchiseListViewHolder.getImageView(holder).setImageBitmap(
                MocaFranchiseListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 2));
        MocaFranchiseListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
    }
}
