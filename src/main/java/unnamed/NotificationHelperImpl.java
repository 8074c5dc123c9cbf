package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * Forwards each delegate call to the static TaggedNotificationHelper methods, passing manager, tag and
 * id unchanged.
 */
public class NotificationHelperImpl extends DefaultNotificationDelegate
{

    @Override
    public void showNotification(NotificationManager notificationManager, String tag, int notificationId)
    {
        TaggedNotificationHelper.cancelNotification(notificationManager, tag, notificationId);
    }

    @Override
    public void showCustomNotification(NotificationManager notificationManager, String tag, int notificationId, Notification notification)
    {
        TaggedNotificationHelper.showNotification(notificationManager, tag, notificationId, notification);
    }
    
}
