/*
 * Keeps downloaded bitmaps in memory for Volley's ImageLoader, keyed by the URL string it
 * receives. Lookups and stores go straight to one LruCache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;

public class BaseCouponImageCache implements ImageLoader.ImageCache {
	/*
	 * Attribute
	 */
	final BaseCouponFragment fragment;
	private final LruCache<String, Bitmap> cache;

	/*
	 * Constructor
	 */
	public BaseCouponImageCache(final BaseCouponFragment fragment){

		this.fragment = fragment;
		// LruCache counts entries here, not bytes, because sizeOf is not overridden. The
		// hundred-and-first bitmap evicts the least recently used one.
		cache = new LruCache<String, Bitmap>(100);
	}

	/*
	 * Override Method
	 */
	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
