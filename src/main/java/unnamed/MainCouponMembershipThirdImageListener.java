/*
 * Receives a Volley image result for a membership row and writes it into the holder's image view,
 * the same view the first and second listeners use. On success the view is shown with the bitmap
 * from getRoundedCornerBitmap with argument 0, and imageDownloader then gets the bean's image host
 * and URL. On error the view is set invisible.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/** 멤버십 화면 3번째 이미지 리스너 **/
public class MainCouponMembershipThirdImageListener implements ImageLoader.ImageListener{
	final MocaMainCouponMembershipListAdapter adapter;
    private final MainCouponMembershipViewHolder holder;
    private final BasicListAdapterBean bean;
    
    public MainCouponMembershipThirdImageListener(MocaMainCouponMembershipListAdapter adapter, MainCouponMembershipViewHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    	MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.INVISIBLE);
    }
    
    /**
     * isImmediate is not checked, so an immediate delivery and a later network delivery both run
     * these three steps.
     */
    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
    	MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
    	MainCouponMembershipViewHolder.getImageView(holder).setImageBitmap(MocaMainCouponMembershipListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 0));
    	MocaMainCouponMembershipListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
    }

}
