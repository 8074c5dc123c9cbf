/*
 * Stand-in for the Volley add-on BitmapLruCache (package com.android.volley.toolbox; not in
 * com.mcxiaoke.volley:library 1.0.19 nor any other served artifact; own code): Volley's image
 * cache in memory, bounded by the bitmaps' byte size.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	/** @param maxBytes the most bytes of bitmaps the cache holds */
	public BitmapLruCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
