/*
 * Volley image callback for one row of the edit list. It makes the row's badge view visible and
 * fills it: with a default card image on failure, or with the loaded bitmap given rounded corners
 * on success. Each success also calls the adapter's image downloader with the bean's host and url.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardEditListAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.R;

public class MobileCardEditImageListener implements ImageLoader.ImageListener {
	final MobileCardEditListAdapter adapter;
	private final MobileCardEditViewHolder MobileCardEditViewHolder;
	private final MobileCardListBean MobileCardListBean;

	public MobileCardEditImageListener(final MobileCardEditListAdapter adapter, final MobileCardEditViewHolder MobileCardEditViewHolder, final com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean MobileCardListBean)
	{

		this.adapter = adapter;
		this.MobileCardEditViewHolder = MobileCardEditViewHolder;
		this.MobileCardListBean = MobileCardListBean;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// On failure the badge is still made visible, showing the default card drawable in place
		// of the loaded image.
		MobileCardEditViewHolder.getBadge(this.MobileCardEditViewHolder).setVisibility(View.VISIBLE);
		MobileCardEditViewHolder.getBadge(this.MobileCardEditViewHolder).setImageResource(R.drawable.default_card_img);
	}

	@Override
	public void onResponse(final ImageLoader.ImageContainer container, final boolean b)
	{
		MobileCardEditViewHolder.getBadge(this.MobileCardEditViewHolder).setVisibility(View.VISIBLE);
		// The container's bitmap is passed to the adapter's image loader with a corner radius of
		// 4.
		MobileCardEditViewHolder.getBadge(this.MobileCardEditViewHolder).setImageBitmap(MobileCardEditListAdapter.getImageLoader(this.adapter).getRoundedCornerBitmap(container.getBitmap(), 4));
		// Volley can call onResponse more than once for one request, first right away and then
		// after loading, so this call runs each time.
		MobileCardEditListAdapter.getImageLoader(this.adapter).imageDownloader(MobileCardListBean.getM_host(), MobileCardListBean.getM_url());
	}
}
