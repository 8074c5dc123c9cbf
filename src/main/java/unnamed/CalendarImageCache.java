/*
 * In-memory bitmap cache that Volley's ImageLoader uses for the benefit calendar, keyed by the
 * string ImageLoader supplies.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

public class CalendarImageCache
  implements ImageLoader.ImageCache
{
  final MocaBenefitMonthCalendarFragment calendarFragment;
  private final LruCache<String, Bitmap> bitmapCache;

public CalendarImageCache(final MocaBenefitMonthCalendarFragment parent) {  this.calendarFragment = parent;
  // LruCache counts each entry as 1 unless sizeOf is overridden, so it holds up to 100 bitmaps and
  // evicts the least recently used one beyond that.
  this.bitmapCache = new LruCache<String, Bitmap>(100);
}

@Override
public Bitmap getBitmap(String paramString)
{
  return (Bitmap)this.bitmapCache.get(paramString);
}

@Override
public void putBitmap(String paramString, Bitmap paramBitmap)
{
  this.bitmapCache.put(paramString, paramBitmap);
}
}
