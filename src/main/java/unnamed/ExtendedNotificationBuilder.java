/*
 * Builds a Notification from a compat builder. It sets the latest event info from the builder's
 * title, text and content intent, passes the notification through
 * NotificationHelper.applyEventInfo, and marks it high priority when the builder's priority is
 * positive.
 */
package unnamed;

import android.app.Notification;
import android.support.v4.app.NotificationCompat;

public class ExtendedNotificationBuilder extends NotificationImplBase {

   @Override
   public Notification buildNotification(NotificationCompat.Builder builder) {
       Notification n = builder.mNotification;
       n.setLatestEventInfo(builder.mContext, builder.mContentTitle, builder.mContentText, builder.mContentIntent);
       n = NotificationHelper.applyEventInfo(n, builder.mContext, builder.mContentTitle, builder.mContentText, builder.mContentIntent, builder.e);
       // For example, priority 1 or 2 sets FLAG_HIGH_PRIORITY, while 0 or a negative priority
       // leaves the flags unchanged.
       if (builder.mPriority > 0) {
           n.flags |= Notification.FLAG_HIGH_PRIORITY;
       }
       return n;
   }
}
