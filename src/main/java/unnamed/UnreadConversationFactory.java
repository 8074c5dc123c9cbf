/*
 * Implements the support library's UnreadConversation factory. build forwards every argument
 * unchanged to createUnreadConversation, which constructs a CarExtender.UnreadConversation; its
 * return type is a subtype of the factory's declared result, so it can be returned directly.
 */
package unnamed;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatBase;
import android.support.v4.app.RemoteInput;
import android.support.v4.app.RemoteInputCompatBase;

public final class UnreadConversationFactory implements NotificationCompatBase.UnreadConversation.Factory
{
    @Override
    public NotificationCompatBase.UnreadConversation build (String[] messages, RemoteInputCompatBase.RemoteInput remoteInput,
                                                            PendingIntent replyPendingIntent, PendingIntent readPendingIntent, String[] participants, long latestTimestamp)
    {
        return createUnreadConversation (messages, remoteInput, replyPendingIntent, readPendingIntent, participants, latestTimestamp);
    }

    public NotificationCompat.CarExtender.UnreadConversation createUnreadConversation (String[] messages, RemoteInputCompatBase.RemoteInput remoteInput,
                                                                                       PendingIntent replyPendingIntent, PendingIntent readPendingIntent, String[] participants, long latestTimestamp)
    {
        // The cast requires remoteInput to be a RemoteInput instance or null; any other
        // RemoteInputCompatBase.RemoteInput subclass throws ClassCastException before
        // construction.
        return new NotificationCompat.CarExtender.UnreadConversation (messages, (RemoteInput) remoteInput, replyPendingIntent, readPendingIntent, participants, latestTimestamp);
    }
}
