/*
 * Background thread that resolves a marker's pin and color resource ids, decodes both bitmaps into
 * the shared MarkerState, then hands that state to NotificationUtils' handler inside a Message.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.kt.beacon.utils.NotificationUtils;

public class BitmapLoaderThread extends Thread {
    final NotificationUtils utils;
    private final MarkerState marker;

    public BitmapLoaderThread(NotificationUtils utils, MarkerState m) {
      this.utils = utils;
      marker = m;
    }

    @Override
    public void run() {
      marker.pinIconId = NotificationUtils.getIconResId(utils, marker.context);
      marker.markerIconId = NotificationUtils.getColorResId(utils, marker.context);
      // The ids must be set before these decodes, which read them from the marker.
      marker.markerBitmap = BitmapFactory.decodeResource(marker.context.getResources(), marker.markerIconId);
      marker.pinBitmap = BitmapFactory.decodeResource(marker.context.getResources(), marker.pinIconId);
  
      Message message = new Message();
      message.obj = marker;
      // dispatchMessage handles the message at once on this worker thread instead of queuing it on
      // the handler's looper.
      NotificationUtils.getState(utils).dispatchMessage(message);
    }
}
