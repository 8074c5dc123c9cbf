/*
 * In-memory bitmap cache for Volley's ImageLoader. It is keyed by the URL string the loader passes
 * in and evicts the least recently used entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;

public class CardCreditImageCache implements ImageCache{

final CardCreditFragment fragment;

	private final LruCache<String, Bitmap> cache;


	public CardCreditImageCache(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
		// LruCache's default sizeOf counts each entry as 1, so this holds at most 100 bitmaps
		// whatever their byte size, and the 101st put evicts the least recently used one.
		cache = new LruCache<String, Bitmap>(100);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url,bitmap);	
	}

}
