/*
 * Image listener for the membership info view. A loaded bitmap is shown and passed to
 * imageDownloader, with loaded set to true. On error, a stored image file for the same host and
 * url is shown instead if one exists, and loaded is cleared.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.rcm.android.util.Log;

public class VolleyMemberShipImageListener implements ImageListener
{
	final MocaVolleyImageLoader loader;
	private final String host;
	private final String url;
	private final ImageView imageView;
	
	public VolleyMemberShipImageListener(final MocaVolleyImageLoader _loader, final String _host, final String _url, final ImageView _imageview) {
		this.loader = _loader;
		this.host = _host;
		this.url = _url;
		this.imageView = _imageview;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(MocaVolleyImageLoader.getTag(), "[showMemberShipInfo][loadImage][onErrorResponse] VolleyError " + error.toString()); //$NON-NLS-1$
		// 저장된 이미지 파일이 있으면 대신 표시
  		if (loader.readImageFile( host, url, 0L ) != null ) {
			// The fallback uses readImageFile with 0L as its third argument, the same call as the
			// check above.
			imageView.setImageBitmap( loader.readImageFile( host, url, 0L ) );
  		}
  		// Loaded is cleared even when the fallback image was shown, so a stored copy still counts
  		// as not loaded.
  		loader.loaded = false;
	}
	
	@Override 
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// The bitmap is logged before the null check, so an immediate callback without a bitmap
		// logs null.
		Log.d(MocaVolleyImageLoader.getTag(), "[showMemberShipInfo][loadImage]response bitmap = " + response.getBitmap()); //$NON-NLS-1$
		if (response.getBitmap() != null) {
			imageView.setImageBitmap( response.getBitmap() );
			imageView.invalidate();
              
			loader.imageDownloader(host, url);
			loader.loaded = true;
		}
		else {
			loader.loaded = false;
		}
	}
}
