/*
 * A Volley image cache for the widget config activity that stores bitmaps by key in an in-memory
 * LruCache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

public class LruBitmapCache implements ImageCache {
	final MocaWidgetConfigActivity activity;
    private final LruCache<String, Bitmap> bitmapCache;

    public LruBitmapCache(MocaWidgetConfigActivity activity) {
        this.activity = activity;
        // sizeOf is not overridden, so 100 counts entries, not bytes: adding a 101st distinct key
        // evicts the least recently used bitmap.
        bitmapCache = new LruCache<String, Bitmap>(100);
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
