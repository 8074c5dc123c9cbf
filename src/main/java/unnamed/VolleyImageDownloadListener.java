/*
 * Image listener used by imageDownloader. A received bitmap is packed with its host and url into
 * an ImageData and handed to a new DownloadBitmap task. Errors and responses without a bitmap
 * clear the loader's downloaded flag; nothing here sets that flag to true.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader.DownloadBitmap;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader.ImageData;
import com.rcm.android.util.Log;

public class VolleyImageDownloadListener implements ImageListener
{
	final MocaVolleyImageLoader loader;
	private final String host;
	private final String url;
	
	public VolleyImageDownloadListener(final MocaVolleyImageLoader _loader, final String _host, final String _url) {
		this.loader = _loader;
		this.host = _host;
		this.url = _url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(MocaVolleyImageLoader.getTag(), "[imageDownloader][onErrorResponse] VolleyError " + error); //$NON-NLS-1$
		loader.downloaded = false;
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
	
		Bitmap bitmap = response.getBitmap();
		// A null bitmap, as in an immediate callback before the fetch finishes, clears downloaded.
		// A later callback with the bitmap still reaches this branch.
		if (bitmap != null) {
			ImageData data = new ImageData(this.loader);
			data.setHost(host);
			data.setUrl(url);
			data.setImage( bitmap );
			try
			{
				// Any exception from starting the task is logged and swallowed, and downloaded is
				// left unchanged.
				new DownloadBitmap(this.loader).execute(data);
			}
			catch(Exception e) {
				Log.e(MocaVolleyImageLoader.getTag(), "[imageDownloader][onResponse] Exception " + e); //$NON-NLS-1$
			}
		}
		else {
			this.loader.downloaded = false;
		}
	}
}
