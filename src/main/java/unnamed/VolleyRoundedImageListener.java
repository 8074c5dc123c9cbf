/*
 * Image listener that draws a loaded bitmap with rounded corners into the view and sets loaded.
 * The corner radius comes from the loader. Unlike the other view listeners, it does not call
 * imageDownloader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.rcm.android.util.Log;

public class VolleyRoundedImageListener implements ImageListener
{
	final MocaVolleyImageLoader loader;
	private final ImageView imageView;
	private final String host;
	private final String url;
	
	public VolleyRoundedImageListener(final MocaVolleyImageLoader _loader, final ImageView _imageView, final String _host, final String _url) {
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
		if (response.getBitmap() != null) {
			 //모서리를 살린 이미지를 만들기 위해서 만들었다.
			Bitmap _bitmap = loader.getRoundedCornerBitmap( response.getBitmap(),  MocaVolleyImageLoader.getCornerRadius(loader));      
			// The view is not invalidated after this call, unlike in the other view listeners.
			this.imageView.setImageBitmap(_bitmap);
			
			this.loader.loaded = true;
		}
		else {
			this.loader.loaded = false;
			// Without a bitmap, it clears loaded and asks the shared ImageLoader whether host plus
			// url is cached at 200 by 200. The boolean answer is not kept.
			MocaVolley.getImageLoader().isCached(host + url, 200, 200);
		}
	}
}
