/*
 * Volley ImageLoader cache for the coupon brand screen, keyed by image URL and backed by an
 * LruCache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;

public class CouponImageCache implements ImageLoader.ImageCache {
	
	public CouponImageCache(MocaCouponBrandFragment parent) {
		this.couponFragment = parent;
		// With LruCache's default size of 1 per entry, the cache keeps at most 100 bitmaps.
		this.bitmapCache = new LruCache<String, Bitmap>(100);
	}

	@Override
	public Bitmap getBitmap(String url) {
        return bitmapCache.get(url);
    }
     
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        bitmapCache.put(url, bitmap);
    }
    
    final MocaCouponBrandFragment couponFragment;
    private final LruCache<String, Bitmap> bitmapCache;

}
