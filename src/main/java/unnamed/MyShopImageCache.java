/*
 * In-memory Volley image cache keyed by URL. LruCache counts each entry as 1 by default, so it
 * holds up to 100 bitmaps whatever their size and evicts the least recently used beyond that.
 * LruCache rejects null keys and values with an exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;

public class MyShopImageCache implements ImageCache
{

	final AroundMyCLiPEditFragment fragment;
	
	private final LruCache<String, Bitmap> cache;
	
	/**
	 * constructor
	 * 
	 * @param target
	 */
	public MyShopImageCache(final AroundMyCLiPEditFragment target)
	{
		super();
		
		fragment = target;
		
		int maxCount = 100;
		cache = new LruCache<String, Bitmap>(maxCount);
	}

	@Override
	public Bitmap getBitmap(String url)
	{
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap)
	{
		cache.put(url, bitmap);
	}

}
