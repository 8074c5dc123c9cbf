/*
 * Holds membership images in memory for Volley's ImageLoader, keyed by URL. getBitmap and
 * putBitmap go directly to a single LruCache owned by this instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcard.GridMembershipFragment;

public class GridMembershipImageCache implements ImageLoader.ImageCache {
    /*
     * Attribute
     */
    final GridMembershipFragment fragment;
    private final LruCache<String, Bitmap> cache;

    /*
     * Constructor
     */
    public GridMembershipImageCache(final GridMembershipFragment fragment){

        this.fragment = fragment;
        // Capacity is 100 entries, counted per bitmap rather than by memory size, because sizeOf
        // is not overridden.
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
