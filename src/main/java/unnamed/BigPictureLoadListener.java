/*
 * Volley success listener that turns a downloaded image into an expanded big-picture notification.
 * onResponse casts the result to a Bitmap and passes it to showBigPictureNotification. That method
 * builds a BigPictureStyle with the stored title and hands it, with the stored PendingIntent, to
 * the service's static notification helper.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.android.volley.Response;
import com.kt.android.showtouch.gcm.GCMIntentService;
import com.rcm.android.util.Log;

public class BigPictureLoadListener implements Response.Listener {
    private final String title;
    final GCMIntentService service;

    private final PendingIntent contentIntent;

    public BigPictureLoadListener(GCMIntentService service, String title, PendingIntent contentIntent) {
        this.service = service;
        this.title = title;
        this.contentIntent = contentIntent;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes the request delivered a Bitmap; any other response type throws
        // ClassCastException here.
        Bitmap iconBm = (Bitmap) obj;
        showBigPictureNotification(iconBm);
    }

    public void showBigPictureNotification(Bitmap bm) {
        NotificationCompat.BigPictureStyle big = new NotificationCompat.BigPictureStyle();
        big.bigPicture(bm);
        big.setBigContentTitle(title);
        GCMIntentService.showNotificationFromService(service, title, big, contentIntent);
        Log.d("GCMIntentService", "[sendNotification] noti Response");
    }
}
