package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class BenefitCalendarBitmapLruCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;
    final MocaBenefitCalendarFragment owner;

    public BenefitCalendarBitmapLruCache(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
        this.owner = MocaBenefitCalendarFragment;
        // LruCache counts each entry as size 1 by default, so this holds up to 100 bitmaps keyed
        // by URL, whatever their byte size.
        cache = new LruCache<String, Bitmap>(100);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
