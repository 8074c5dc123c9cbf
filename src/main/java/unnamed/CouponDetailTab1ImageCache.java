/*
 * Bitmap memory cache for Volley's ImageLoader on the detail tab: getBitmap serves hits by cache
 * key, and putBitmap stores newly loaded images.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;

public class CouponDetailTab1ImageCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> bitmapCache;
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1ImageCache(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
        // Without a sizeOf override, LruCache counts each bitmap as one, so at most 100 are kept
        // and the least recently used is dropped.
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
