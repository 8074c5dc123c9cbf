/*
 * Acts as a Volley ImageCache backed by an LruCache keyed by the string Volley passes. With the
 * default sizeOf of 1, the limit of 100 counts entries, not bytes, so adding a 101st bitmap evicts
 * the least recently used one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;

public class ImageLruCache implements ImageCache {
    private final LruCache cache;
    final  AroundDetailActivity activity;

    public ImageLruCache(  AroundDetailActivity activity  ) {
        this.activity = activity;
        cache = new LruCache( 100 );
    }

    @Override
    public android.graphics.Bitmap getBitmap(String url ) {
        return (Bitmap) cache.get( url );
    }

    @Override
    public void putBitmap(String url, android.graphics.Bitmap bitmap ) {
        cache.put( url, bitmap );
    }
}
