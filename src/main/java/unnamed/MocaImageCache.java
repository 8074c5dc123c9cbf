/*
 * Gives Volley an in-memory bitmap cache keyed by the loader's cache key string.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.fragment.search.MocaNewSearchCardCreditFragment;

public class MocaImageCache implements ImageCache
{
	final MocaNewSearchCardCreditFragment fragment;
    private final LruCache<String, Bitmap> bitmapCache;
    public MocaImageCache(MocaNewSearchCardCreditFragment argFragment)
    {
    	fragment = argFragment;
    	// LruCache's default sizeOf counts each entry as 1, so this keeps up to 100 bitmaps
    	// whatever their byte size and evicts the least recently used one.
    	bitmapCache = new LruCache<String, Bitmap>(100);
    }

    @Override
    public Bitmap getBitmap(String key)
    {
        return bitmapCache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap)
    {
        bitmapCache.put(key, bitmap);
    }
}
