/*
 * Acts as Volley ImageLoader's in-memory image cache, keyed by the URL string ImageLoader passes
 * in and backed by an LruCache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class BitmapImageCache implements ImageLoader.ImageCache {

	final MocaNewSearchExpandFragment fragment;

	private final LruCache<String, Bitmap> bitmapCache;

    public BitmapImageCache(MocaNewSearchExpandFragment fragment) {
    	this.fragment = fragment;
        // LruCache's default sizeOf counts each entry as 1, so the limit is 100 bitmaps whatever
        // their byte size. Putting a 101st bitmap evicts the least recently used one.
        bitmapCache = new LruCache<String, Bitmap>(100); // 100개
    }

    @Override
    public Bitmap getBitmap(String url) {
        return bitmapCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        bitmapCache.put(url, bitmap);
    }
}
