package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.adapter.MocaCheckListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.R;

public class CheckListImageListener implements ImageListener {
	final MocaCheckListAdapter adapter;
	private final CheckListViewHolder holder;
	private final BasicListAdapterBean bean;

	public CheckListImageListener(
			final MocaCheckListAdapter adapter,
			final CheckListViewHolder holder,
			final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// Unlike the other image listeners, a failure keeps the view VISIBLE so the fallback
		// drawable set next can be seen.
		CheckListViewHolder.getImage(holder).setVisibility (View.VISIBLE);
		// fallback drawable shown when the image cannot be loaded
		CheckListViewHolder.getImage(holder).setImageResource(R.drawable.default_card_img);
	}

	@Override
	public void onResponse(final ImageContainer response, final boolean isImmediate) {

		CheckListViewHolder.getImage(holder).setVisibility (View.VISIBLE);
		// Rounding argument 4, larger than the 2 used for the brand-franchise and gift rows.
		CheckListViewHolder.getImage(holder).setImageBitmap(MocaCheckListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(response.getBitmap(), 4));

		MocaCheckListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
	}
}
