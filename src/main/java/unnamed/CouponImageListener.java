package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CouponImageListener implements ImageListener {
	final MocaCouponListAdapter adapter;
	private final CouponViewHolder holder;
	private final BasicListAdapterBean bean;

	public CouponImageListener(
			final MocaCouponListAdapter adapter,
			final CouponViewHolder holder,
			final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// INVISIBLE, not GONE, so the icon keeps its space in the row layout.
		CouponViewHolder.getIcon(holder).setVisibility (View.INVISIBLE);
	}

	@Override
	public void onResponse(final ImageContainer response, final boolean isImmediate) {

		CouponViewHolder.getIcon(holder).setVisibility (View.VISIBLE);
		// No rounded-corner step here, unlike the brand, check-list, franchise detail and gift
		// listeners.
		CouponViewHolder.getIcon(holder).setImageBitmap(response.getBitmap());

		MocaCouponListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
