/*
 * Supplies a Notification.Builder to callers that need one.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder getBuilder();
}
