/*
 * Volley ImageCache for the push settings screen, backed by an in-memory LruCache keyed by request
 * URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;

public class LruImageCache implements ImageLoader.ImageCache {
    final MocaSettingPushFragment fragment;

    public LruImageCache(MocaSettingPushFragment fragment) {
        this.fragment = fragment;
        // Without a sizeOf override, LruCache counts entries, so at most 100 bitmaps are kept and
        // the least recently used one is evicted first; a miss returns null and Volley then loads
        // the image itself.
        this.cache = new LruCache<String, Bitmap>(100);
    }

    private final LruCache<String, Bitmap> cache;

    @Override
    public Bitmap getBitmap(final String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(final String key, final Bitmap value) {
        cache.put(key, value);
    }
}
