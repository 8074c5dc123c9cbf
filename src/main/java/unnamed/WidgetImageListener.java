/*
 * Applies a Volley image result to one MocaWidgetListAdapter row. A failure shows the bg_card15
 * drawable. A success shows the bitmap rounded by the adapter's loader with 4 as the second
 * argument, and then calls imageDownloader with the bean's host and URL.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaWidgetListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class WidgetImageListener implements ImageLoader.ImageListener {

    final MocaWidgetListAdapter adapter;
    private final WidgetViewHolder holder;
    private final BasicListAdapterBean bean;

    public WidgetImageListener(MocaWidgetListAdapter adapter, WidgetViewHolder holder, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        WidgetViewHolder.getImage(holder).setImageResource(R.drawable.bg_card15);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        WidgetViewHolder.getImage(holder).setImageBitmap(MocaWidgetListAdapter.getImageLoader(adapter).getRoundedCornerBitmap(response.getBitmap(), 4));
        // Runs after the image is set, on every onResponse call.
        MocaWidgetListAdapter.getImageLoader(adapter).imageDownloader(bean.getImgHost(), bean.getImgUrl());
    }
}
