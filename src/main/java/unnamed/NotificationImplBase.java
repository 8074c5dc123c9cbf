/*
 * Fills in a notification the old way and answers every query about newer notification features
 * with an empty value. buildNotification sets the content title, text and intent on the builder's
 * own Notification through setLatestEventInfo and returns that same object. The other methods
 * return null, zero or false without looking at their arguments.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatBase;
import android.support.v4.app.RemoteInputCompatBase;

import java.util.ArrayList;

public class NotificationImplBase implements NotificationCompatImpl {
    @Override
    public Notification buildNotification(NotificationCompat.Builder b) {
        Notification result = b.mNotification;
        result.setLatestEventInfo(b.mContext, b.mContentTitle, b.mContentText, b.mContentIntent);
        // Any priority above 0 sets bit 128 in the flags; a priority of zero or below leaves the
        // flags unchanged.
        if(b.mPriority > 0) {
            result.flags |= 128;
        }

        return result;
    }

    @Override
    public Bundle getExtrasBundle(Notification notif) {
        return null;
    }

    @Override
    public int getActionCount(Notification notif) {
        return 0;
    }

    @Override
    public NotificationCompat.Action getActionAt(Notification notif, int index) {
        return null;
    }

    @Override
    public NotificationCompat.Action[] toActionArray(ArrayList<Parcelable> actionList) {
        // Both conversions return null rather than an empty array or list.
        return null;
    }

    @Override
    public ArrayList<Parcelable> toParcelableList(NotificationCompat.Action[] actions) {
        return null;
    }

    @Override
    public String getNotificationCategory(Notification n) {
        return null;
    }

    @Override
    public boolean isNotificationGroupSummary(Notification n) {
        return false;
    }

    @Override
    public String getNotificationGroup(Notification n) {
        return null;
    }

    @Override
    public boolean isNotificationLocalOnly(Notification n) {
        return false;
    }

    @Override
    public String getNotificationSortKey(Notification n) {
        return null;
    }

    /**
     * Unread conversations are neither written to nor read from a bundle here.
     */
    @Override
    public Bundle toUnreadBundle(NotificationCompatBase.UnreadConversation uc) {
        return null;
    }

    @Override
    public NotificationCompatBase.UnreadConversation getUnreadConversationFromBundle(Bundle bundle,
            NotificationCompatBase.UnreadConversation.Factory factory, RemoteInputCompatBase.RemoteInput.Factory remoteFactory) {
        return null;
    }
}
