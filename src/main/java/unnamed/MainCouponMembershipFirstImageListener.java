/*
 * Fills the holder's image view for a membership row once Volley's ImageLoader replies. Success
 * shows it with the getRoundedCornerBitmap result for argument 0, and failure hides it. Unlike the
 * second and third listeners, it passes the bean's logo host and URL to imageDownloader rather
 * than the image host and URL.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/** 멤버십 화면 첫번째 이미지 리스너 **/
public class MainCouponMembershipFirstImageListener implements ImageLoader.ImageListener{
	final MocaMainCouponMembershipListAdapter adapter;
    private final MainCouponMembershipViewHolder holder;
    private final BasicListAdapterBean bean;
    
    public MainCouponMembershipFirstImageListener(MocaMainCouponMembershipListAdapter adapter, MainCouponMembershipViewHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    	MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
    	MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
    	MainCouponMembershipViewHolder.getImageView(holder).setImageBitmap(MocaMainCouponMembershipListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 0));
    	// All three membership listeners write to the same getImageView view, so if more than one
    	// is attached to a holder, the last response decides what the row shows.
    	MocaMainCouponMembershipListAdapter.getImageLoader(adapter).imageDownloader(bean.getLogo_host(), bean.getLogo_url());
    }
}
