/*
 * Mutable holder that BitmapLoaderThread fills with icon ids and decoded bitmaps and then hands
 * across threads in a Message for MarkerHandler to pass on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.utils.NotificationUtils;

public class MarkerState {
	public DataDevice device;
	public Bitmap shadowBitmap;
	public Bitmap pinBitmap;
	public int pinIconId;
	int markerIconId;
	public Context context;
	public boolean ready;
	public Bitmap markerBitmap;
	final NotificationUtils utils;

	public MarkerState(NotificationUtils utils) {
		this.utils = utils;
	}
}
