/*
 * Declares a notification id getter and two show methods, one taking text and an index through a
 * NotificationManager, the other also taking a prebuilt Notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

public interface NotificationDelegate
{
    int getNotificationId();

    void showNotification(NotificationManager nm, String notiText, int idx);
    void showCustomNotification(NotificationManager nm, String notiText, int idx , Notification notice);

}
