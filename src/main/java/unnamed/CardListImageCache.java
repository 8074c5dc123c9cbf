/*
 * In-memory bitmap cache plugged into Volley's ImageLoader, keyed by image URL, so repeated card
 * images skip the network.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;

public class CardListImageCache implements ImageLoader.ImageCache {
    final CardMobileCardFragment fragment;
    private final LruCache<String, Bitmap> bitmapCache;

    public CardListImageCache(CardMobileCardFragment fragment) {
        this.fragment = fragment;
        // The LruCache max size is 100 and sizeOf is not overridden, so each entry counts as 1; it
        // holds up to 100 bitmaps and evicts the least recently used one beyond that.
        this.bitmapCache = new LruCache<>(100);
    }

    @Override // com.android.volley.toolbox.ImageLoader.ImageCache
    public Bitmap getBitmap(String url) {
        return this.bitmapCache.get(url);
    }

    @Override // com.android.volley.toolbox.ImageLoader.ImageCache
    public void putBitmap(String url, Bitmap bitmap) {
        this.bitmapCache.put(url, bitmap);
    }
}
