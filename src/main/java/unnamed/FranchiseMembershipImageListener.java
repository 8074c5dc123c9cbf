/*
 * Fills a franchise-membership row's image once Volley's ImageLoader answers. Success shows the
 * holder's image view with the bitmap exactly as delivered, with no getRoundedCornerBitmap step
 * unlike the other franchise listeners. It then passes the bean's image host and URL to the
 * adapter's imageDownloader. Failure hides the view.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaFranchiseMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/**
 * 가맹점 멤버십 리스트 이미지 리스너
 */
public class FranchiseMembershipImageListener implements ImageLoader.ImageListener {
    final MocaFranchiseMembershipListAdapter adapter;
    private final FranchiseMembershipViewHolder holder;
    private final BasicListAdapterBean bean;

    public FranchiseMembershipImageListener(MocaFranchiseMembershipListAdapter adapter, FranchiseMembershipViewHolder holder,
                                            BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // INVISIBLE rather than GONE keeps the view's space, so the row layout does not shift when
        // a load fails.
        FranchiseMembershipViewHolder.getImageView(holder).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        FranchiseMembershipViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
        FranchiseMembershipViewHolder.getImageView(holder).setImageBitmap(container.getBitmap());
        MocaFranchiseMembershipListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
    }
}
