/*
 * Holds downloaded bitmaps in memory, keyed by URL, so Volley's ImageLoader can reuse them instead
 * of fetching again; reads and writes go straight to one LRU map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;

public class CardCreditMyBcImageCache implements ImageCache {
	
	final CardCreditMyBCFragment fragment;
	
	private final LruCache<String, Bitmap> cache;
	

	public CardCreditMyBcImageCache(CardCreditMyBCFragment fragment) {
		this.fragment = fragment;
		
		// Size is counted in entries, not bytes, because sizeOf is not overridden, so adding a
		// 101st bitmap evicts the least recently used one.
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
