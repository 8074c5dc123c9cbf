/*
 * Gives Volley's ImageLoader an in-memory bitmap cache keyed by URL. LruCache here counts each
 * entry as size one, so the limit of 100 means up to 100 bitmaps, with the least recently used
 * evicted past that.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;

public class MembershipPackAddNewCouponImageCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache;
    final MocaMembershipPackAddNewCouponFragment owner;
    public MembershipPackAddNewCouponImageCache(MocaMembershipPackAddNewCouponFragment owner) {
        this.owner = owner;
        cache = new LruCache<String, Bitmap>(100);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return this.cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.cache.put(url, bitmap);
    }
}
