/*
 * Bitmap cache that Volley's ImageLoader uses on the coupon info fragment, holding images in
 * memory by cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;

public class CouponInfoImageCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache;
    final MocaCouponInfoFragment fragment;

    public CouponInfoImageCache(MocaCouponInfoFragment mocaCouponInfoFragment) {
        this.fragment = mocaCouponInfoFragment;
        // With the default sizeOf, 100 is a count of bitmaps, not bytes; the least recently used
        // one is dropped first.
        this.cache = new LruCache<>(100);
    }

    @Override // com.android.volley.toolbox.ImageLoader.ImageCache
    public Bitmap getBitmap(String str) {
        // A null miss tells ImageLoader to load the image from the network.
        return this.cache.get(str);
    }

    @Override // com.android.volley.toolbox.ImageLoader.ImageCache
    public void putBitmap(String str, Bitmap bitmap) {
        this.cache.put(str, bitmap);
    }
}
