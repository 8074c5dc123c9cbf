/*
 * In-memory image cache for Volley's ImageLoader, backed by an LRU map from cache key to bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;

public class CardImageCache implements ImageLoader.ImageCache {
    final CardMobileCardDetailFragment fragment;
    private final LruCache<String, Bitmap> bitmapCache;

    public CardImageCache(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
        // A plain LruCache counts each entry as size 1, so this holds at most 100 bitmaps whatever
        // their byte size, evicting the least recently used first.
        bitmapCache = new LruCache<>(100);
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
