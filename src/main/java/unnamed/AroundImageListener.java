/*
 * Applies the result of a Volley image request to one AroundListAdapter row. A failure logs the
 * error and shows the row's fallback resource; a success shows the bitmap rounded by
 * RoundedAvatarDrawable.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListAdapter;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.rcm.android.util.Log;
import com.rcm.android.util.RoundedAvatarDrawable;

public class AroundImageListener implements ImageLoader.ImageListener{

    final AroundListAdapter adapter;
    private final AroundListAdapter.ViewHolder holder;
    private final AroundListData data;

    public AroundImageListener(AroundListAdapter adapter, AroundListAdapter.ViewHolder holder, AroundListData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(AroundListAdapter.TAG, error.toString());
        holder.image.setImageResource(data.mResImage);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can call onResponse with isImmediate true and a null bitmap while the request is
        // still running; this check leaves the current image in place then.
        if (response.getBitmap() != null) {
          RoundedAvatarDrawable avatarDrawable = new RoundedAvatarDrawable(response.getBitmap());
            holder.image.setImageDrawable(avatarDrawable);
        }
        // Runs on every onResponse call, even when the bitmap is null, with an empty string as the
        // first argument.
        adapter.imageLoader.imageDownloader("", data.mImageUrl);
    }
}
