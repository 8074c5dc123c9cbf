/*
 * Notification compatibility implementation that extends KitKatNotificationCompat and sends each
 * overridden operation through NotificationCompatApi20. buildNotification copies the support
 * Builder's fields into a NotificationCompatApi20.Builder, makes two more static
 * NotificationCompat calls on it, and builds the platform Notification. The action conversions
 * pass NotificationCompat.Action.FACTORY and RemoteInput.FACTORY along with their input and cast
 * the result to the support Action types. The group, local-only and sort-key queries hand the
 * Notification to NotificationCompatApi20 unchanged.
 */
package unnamed;

import android.app.Notification;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatApi20;
import android.support.v4.app.RemoteInput;

import java.util.ArrayList;

public class NotificationCompatApi20Impl extends KitKatNotificationCompat
{
    @Override
    public Notification buildNotification(NotificationCompat.Builder paramBuilder)
    {
        // The 23 Builder fields are passed by position, so their order must match the
        // constructor's parameter list. A swap between two parameters of the same type would still
        // compile.
        NotificationCompatApi20.Builder localBuilder =
                new NotificationCompatApi20.Builder(paramBuilder.a, paramBuilder.B, paramBuilder.b,
                        paramBuilder.c, paramBuilder.h, paramBuilder.f, paramBuilder.i,
                        paramBuilder.d, paramBuilder.e, paramBuilder.g, paramBuilder.o,
                        paramBuilder.p, paramBuilder.q, paramBuilder.k,
                        paramBuilder.l, paramBuilder.j, paramBuilder.n, paramBuilder.v,
                        paramBuilder.mPeople, paramBuilder.x, paramBuilder.r,
                        paramBuilder.s, paramBuilder.t);
        // These two calls take the new builder and two more support Builder fields. They run
        // before build() so that anything they set on localBuilder is part of the returned
        // Notification.
        NotificationCompat.a(localBuilder, paramBuilder.u);
        NotificationCompat.a(localBuilder, paramBuilder.m);
        return localBuilder.build();
    }

    @Override
    public NotificationCompat.Action getActionAt(Notification paramNotification, int paramInt)
    {
        // The index is passed on unchanged along with both factories, and the returned object is
        // cast to NotificationCompat.Action.
        return (NotificationCompat.Action)NotificationCompatApi20.a(paramNotification, paramInt, NotificationCompat.Action.FACTORY, RemoteInput.FACTORY);
    }

    @Override
    public NotificationCompat.Action[] toActionArray(ArrayList<Parcelable> paramArrayList)
    {
        // An array cast succeeds only if the runtime type is Action[] or a subtype, not merely an
        // Object[] holding actions.
        return (NotificationCompat.Action[])NotificationCompatApi20.a(paramArrayList, NotificationCompat.Action.FACTORY, RemoteInput.FACTORY);
    }

    @Override
    public ArrayList<Parcelable> toParcelableList(NotificationCompat.Action[] paramArrayOfAction)
    {
        return NotificationCompatApi20.a(paramArrayOfAction);
    }

    /**
     * This query and the three below it each hand the Notification straight to
     * NotificationCompatApi20 and return its result unchanged.
     */
    @Override
    public boolean isNotificationGroupSummary(Notification paramNotification)
    {
        return NotificationCompatApi20.a(paramNotification);
    }

    @Override
    public String getNotificationGroup(Notification paramNotification)
    {
        return NotificationCompatApi20.b(paramNotification);
    }

    @Override
    public boolean isNotificationLocalOnly(Notification paramNotification)
    {
        return NotificationCompatApi20.c(paramNotification);
    }

    @Override
    public String getNotificationSortKey(Notification paramNotification)
    {
        return NotificationCompatApi20.d(paramNotification);
    }
}
