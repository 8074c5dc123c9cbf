/*
 * Image listener that draws nothing. It stores a loaded bitmap in the loader through setBitmap,
 * then calls imageDownloader for the same host and url and sets loaded. A response without a
 * bitmap clears loaded.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.rcm.android.util.Log;

public class VolleyImageCacheListener implements ImageListener
{
	final MocaVolleyImageLoader loader;
	private final String host;
	private final String url;
	
	public VolleyImageCacheListener(final MocaVolleyImageLoader _loader, final String _host, final String _url) {
		this.loader = _loader;
		this.host = _host;
		this.url = _url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Unlike the view-bound listeners, an error only logs and leaves loaded at its previous
		// value.
		Log.d(MocaVolleyImageLoader.getTag(), "[loadImage][onErrorResponse] VolleyError " + error.toString()); //$NON-NLS-1$
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		if (response.getBitmap() != null) {
			MocaVolleyImageLoader.setBitmap(this.loader, response.getBitmap());
			this.loader.imageDownloader(this.host, this.url);
			this.loader.loaded = true;
		}
		else {
			this.loader.loaded = false;
		}
	}
	
}
