/*
 * Volley image cache backed by the detail fragment's image cache, keyed by URL. Each URL stored
 * through putBitmap is also recorded once in the fragment's key list.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class BitmapCache implements ImageLoader.ImageCache {
   final MocaMembershipDetailFragment fragment;
   
   public BitmapCache(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public Bitmap getBitmap(String url) {
      // Volley's ImageLoader treats a null result as a cache miss and then fetches the image over
      // the network.
      return (Bitmap)MocaMembershipDetailFragment.getImageCache(fragment).get(url);
   }
   
   @Override
   public void putBitmap(String url, Bitmap bitmap) {
      MocaMembershipDetailFragment.getImageCache(fragment).put(url, bitmap);
      // The contains check keeps the key list free of duplicates when the same URL is stored
      // again.
      if (!MocaMembershipDetailFragment.getCacheKeys(fragment).contains(url)){
         MocaMembershipDetailFragment.getCacheKeys(fragment).add(url);
      }
   }
}
