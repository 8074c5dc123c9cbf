/*
 * Static wrappers over NotificationManager that identify a notification by tag and id together, so
 * posting an existing pair replaces it and cancelling needs the same pair.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

class TaggedNotificationHelper {

    static void cancelNotification(NotificationManager notificationManager, String tag, int id) {
        notificationManager.cancel(tag, id);
    }

    public static void showNotification(NotificationManager manager, final String tag, int id, Notification n) {
        manager.notify(tag, id, n);
    }
}
