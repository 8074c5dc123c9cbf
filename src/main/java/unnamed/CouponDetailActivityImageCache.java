/*
 * Memory cache that Volley's ImageLoader checks before fetching a bitmap and fills after a fetch,
 * backed by an LruCache keyed by ImageLoader's cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;

public class CouponDetailActivityImageCache implements ImageLoader.ImageCache {
    final CouponDetailActivity activity;
    private final LruCache<String, Bitmap> bitmapCache;

    public CouponDetailActivityImageCache(CouponDetailActivity activity) {
        this.activity = activity;
        // LruCache counts entries by default when sizeOf is not overridden, so this holds 100
        // bitmaps whatever their size and evicts the least recently used.
        bitmapCache = new LruCache<String, Bitmap>(100);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }
}
