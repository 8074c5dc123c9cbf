/*
 * Image listener that shows a loaded bitmap, clipped to a circle by the loader, in the given view.
 * It then calls imageDownloader for the same host and url and records the outcome in the loader's
 * shared loaded flag.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.rcm.android.util.Log;

public class VolleyCircleImageListener implements ImageListener
{
	final MocaVolleyImageLoader loader;
	private final ImageView imageView;
	private final String host;
	private final String url;
	
	public VolleyCircleImageListener(final MocaVolleyImageLoader _loader, final ImageView _imageView, final String _host, final String _url) {
		this.loader = _loader;
		this.imageView = _imageView;
		this.host = _host;
		this.url = _url;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(MocaVolleyImageLoader.getTag(), "[loadImage][onErrorResponse] VolleyError " + error.toString()); //$NON-NLS-1$
  		loader.loaded = false;
	}
	
	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// A response can arrive without a bitmap, such as the immediate callback while the request
		// is still in flight. That case only clears loaded, and a later response with the bitmap
		// sets it again.
		if (response.getBitmap() != null)
		{
			this.imageView.setImageBitmap(this.loader.getBitmapClippedCircle( response.getBitmap() ));
			this.imageView.invalidate();
              
			// imageDownloader is called before loaded is set, so loaded becomes true only after
			// imageDownloader returns.
			this.loader.imageDownloader(host, url);
			this.loader.loaded = true;
		}
		else
		{
			this.loader.loaded = false;
		}
	}
}
