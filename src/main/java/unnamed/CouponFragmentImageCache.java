package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment;

public class CouponFragmentImageCache implements ImageLoader.ImageCache {
		    final CouponFragment fragment;

		    // Use a private field to back up the LruCache reference variable
		    private final LruCache<String, Bitmap> imageCache;

		    /**
		     * sizeOf is not overridden, so the limit of 100 counts entries, not bytes. The least
		     * recently used bitmap is evicted first.
		     */
		    public CouponFragmentImageCache(CouponFragment fragment) {
		        super();
		        this.fragment = fragment;
		        
		        // Define the cache size.
		        int cacheSize = 100;

		        // Instantiate the cache.
		        imageCache = new LruCache<String, Bitmap>(cacheSize);
		        }

		    @Override
		    public Bitmap getBitmap(String url) {
		        // A null on a miss makes Volley's ImageLoader fetch the URL.
		        return imageCache.get(url);
		    }

		    @Override
		    public void putBitmap(String key, Bitmap value) {
		        imageCache.put(key, value);
		    }
		}
