/*
 * Puts a main-coupon row's bitmap into the holder's bottom image view when Volley's ImageLoader
 * answers, choosing the shape from the bean's type. The three coupon types in the condition get
 * getBitmapClippedCircle. Every other type, and a null type, gets getRoundedCornerBitmap with
 * argument 0. After the bitmap is set, imageDownloader receives the bean's image host and URL. An
 * error only hides the bottom image.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter.MocaMainCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;

/** 메인 쿠폰 리스트 이미지 리스너*/
public class MainCouponImageListener implements ImageLoader.ImageListener {
	final MocaMainCouponListAdapter adapter;
	private final MainCouponViewHolder holder;
	private final BasicListAdapterBean bean;

	public MainCouponImageListener(MocaMainCouponListAdapter adapter, MainCouponViewHolder holder, BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		MainCouponViewHolder.getBottomImage(holder).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
		MainCouponViewHolder.getBottomImage(holder).setVisibility(View.VISIBLE);
		// The null check comes first because equals is called on the result of getType, and a null
		// type goes to the outer else. For example, COUPON_HOT takes the circle path, while null
		// gets argument 0.
		if (bean.getType() != null) {
			// 신규/인기/베스트 쿠폰은 원형으로, 나머지는 사각형으로 표시
			if (bean.getType().equals(Type.COUPON_NEW) || bean.getType().equals(Type.COUPON_HOT)
					|| bean.getType().equals(Type.COUPON_BEST)) {
				MainCouponViewHolder.getBottomImage(holder).setImageBitmap(
						MocaMainCouponListAdapter.getImageLoader(adapter).getBitmapClippedCircle(container.getBitmap()));
			} else {
				MainCouponViewHolder.getBottomImage(holder).setImageBitmap(
						MocaMainCouponListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 0));
			}
		} else {
			MainCouponViewHolder.getBottomImage(holder).setImageBitmap(
					MocaMainCouponListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(container.getBitmap(), 0));
		}
		MocaMainCouponListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
