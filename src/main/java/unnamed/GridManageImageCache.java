/*
 * In-memory bitmap store for the image loader of the management grid, bounded to 100 entries
 * because the default entry size of 1 makes the LRU limit a count.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.mobilecard.GridMobileCardManageFragment;

public class GridManageImageCache implements ImageLoader.ImageCache {
	private final LruCache<String, Bitmap>	bitmapCache;
	final GridMobileCardManageFragment	fragment;

	public GridManageImageCache(final GridMobileCardManageFragment fragment) {
		this.fragment = fragment;
		bitmapCache = new LruCache<String, Bitmap>(100);
	}

	@Override
	public Bitmap getBitmap(final String key) {
		return bitmapCache.get(key);
	}

	@Override
	public void putBitmap(final String key, final Bitmap value) {
		bitmapCache.put(key, value);
	}

}
