/*
 * Caches membership card bitmaps in memory for Volley's ImageLoader, keyed by URL. Both get and
 * put delegate to one LruCache created with the listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;

public class MembershipImageCache implements ImageLoader.ImageCache {
    /*
     * Attribute
     */
    final CardMemberShipFragment fragment;
    private final LruCache<String, Bitmap> cache;

    /*
     * Constructor
     */
    public MembershipImageCache(final CardMemberShipFragment fragment){

        this.fragment = fragment;
        // The limit is 100 bitmaps by count, not by byte size, because sizeOf is not overridden.
        cache = new LruCache<String, Bitmap>(100);
    }



    /*
     * Implement Method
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
