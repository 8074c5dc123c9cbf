package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatBase;
import android.support.v4.app.RemoteInputCompatBase;

import java.util.ArrayList;

/**
 * Contract for version-specific notification helpers used with NotificationCompat: building a
 * Notification from a Builder, reading its extras, actions, category, group, sort key and
 * local-only flag, and converting actions and unread conversations to and from Parcelable lists
 * and Bundles.
 */
public interface NotificationCompatImpl {
    Notification buildNotification(NotificationCompat.Builder builder);

    Bundle getExtrasBundle(Notification n);

    /**
     * i is an action index, within 0 to getActionCount(n) - 1.
     */
    NotificationCompat.Action getActionAt(Notification n, int i);

    NotificationCompat.Action[] getActionsFromParcelableArrayList(ArrayList<Parcelable> parcelables);

    ArrayList<Parcelable> getParcelableArrayListForActions(NotificationCompat.Action[] actions);

    /**
     * The two factories supply the concrete objects to build for the conversation and its remote
     * input.
     */
    NotificationCompatBase.UnreadConversation getUnreadConversationFromBundle(Bundle b, NotificationCompatBase.UnreadConversation.Factory factory, RemoteInputCompatBase.RemoteInput.Factory remoteInputFactory);

    Bundle getBundleForUnreadConversation(NotificationCompatBase.UnreadConversation uc);

    int getActionCount(Notification n);

    String getNotificationCategory(Notification n);

    boolean isNotificationGroupSummary(Notification n);

    String getNotificationGroup(Notification n);

    boolean isNotificationLocalOnly(Notification n);

    String getNotificationSortKey(Notification n);
}
