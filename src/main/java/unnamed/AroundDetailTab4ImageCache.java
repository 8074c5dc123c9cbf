/*
 * In-memory bitmap cache for a Volley ImageLoader, backed by an LruCache keyed by the loader's
 * cache key string.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab4Fragment;

public class AroundDetailTab4ImageCache  implements ImageCache {

	final AroundDetailTab4Fragment fragment;
	public AroundDetailTab4ImageCache(AroundDetailTab4Fragment fragment) {
		super();
		this.fragment = fragment;
	}
	/**
	 * The default sizeOf counts entries, so at most 100 bitmaps are held, and putting a 101st
	 * evicts the least recently used one.
	 */
	private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(100);
	@Override
	public Bitmap getBitmap(String key) {
		// A null result on a miss makes the ImageLoader fetch the image.
		return bitmapCache.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		bitmapCache.put(key, bitmap);
	}

}
