package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

public class SearchImageCache implements ImageLoader.ImageCache {
	final CardCreditNewSearch search;
	private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(100);

	public SearchImageCache(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return bitmapCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		bitmapCache.put(url, bitmap);
	}
}
