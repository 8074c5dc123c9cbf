/*
 * Bitmap cache implementing Volley's ImageLoader.ImageCache for the group detail fragment; an
 * ImageLoader asks getBitmap before fetching and stores decoded bitmaps through putBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

public class GroupDetailImageCache implements ImageLoader.ImageCache {

    final MocaNewSearchExpandGroupDetailFragment fragment;

    private final LruCache<String, Bitmap> cache;

    public GroupDetailImageCache(MocaNewSearchExpandGroupDetailFragment fragment)
    {
        this.fragment = fragment;
        // LruCache counts entries by default, so at most 100 bitmaps are kept, with the least
        // recently used evicted first.
        int maxSize = 100;
        cache = new LruCache<String, Bitmap>(maxSize);
    }

    @Override
    public Bitmap getBitmap(String key)
    {
        return cache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap)
    {
        cache.put(key, bitmap);
    }
}
