/*
 * Implements the NotificationImplBase operations by handing each one to a static helper on
 * NotificationCompatJellybean. buildNotification copies the compat builder's fields into a
 * NotificationCompatJellybean.Builder, passes two more builder fields through NotificationCompat,
 * then builds. The other methods pass a built Notification, an action list or an action array to a
 * helper and return its result unchanged.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatJellybean;
import android.support.v4.app.RemoteInput;

import java.util.ArrayList;

/**
 * Notification building for {@link android.os.Build.VERSION_CODES#JELLY_BEAN}
 */
public class JellybeanNotificationImpl extends NotificationImplBase {
    @Override
    public Notification buildNotification(NotificationCompat.Builder b) {
        // The argument order must match the NotificationCompatJellybean.Builder constructor
        // parameter by parameter. The fields are passed as they stand.
        NotificationCompatJellybean.Builder builder = new NotificationCompatJellybean.Builder(b.a, b.B, b.b, b.c,
                b.h, b.f, b.i, b.d, b.e, b.g, b.o, b.p, b.q, b.l, b.j, b.n,
                b.v, b.x, b.r, b.s, b.t);
        // Both calls run after construction and before build(), so whatever they apply to the
        // builder is part of the returned Notification.
        NotificationCompat.a(builder, b.u);
        NotificationCompat.a(builder, b.m);
        return builder.build();
    }

    @Override
    public Bundle getExtrasBundle(final Notification notification) {
        return NotificationCompatJellybean.a(notification);
    }

    @Override
    public int getActionCount(Notification notif) {
        return NotificationCompatJellybean.b(notif);
    }

    @Override
    public NotificationCompat.Action getActionAt(Notification notif, int index) {
        // The helper receives Action.FACTORY and RemoteInput.FACTORY, and its result is cast to
        // NotificationCompat.Action. The cast throws at runtime if another type comes back.
        return (NotificationCompat.Action) NotificationCompatJellybean.a(
                notif, index, NotificationCompat.Action.FACTORY,
                RemoteInput.FACTORY);
    }

    @Override
    public NotificationCompat.Action[] toActionArray(ArrayList<Parcelable> list) {
        // Uses the same factory pair as getActionAt, and the result is cast to an Action array.
        return (NotificationCompat.Action[]) NotificationCompatJellybean.a(list,
                NotificationCompat.Action.FACTORY, RemoteInput.FACTORY);
    }

    @Override
    public ArrayList<Parcelable> toParcelableList(NotificationCompat.Action[] actions) {
        return NotificationCompatJellybean.a(actions);
    }

    @Override
    public boolean isNotificationGroupSummary(Notification notif) {
        return NotificationCompatJellybean.c(notif);
    }

    @Override
    public String getNotificationGroup(Notification notif) {
        return NotificationCompatJellybean.d(notif);
    }

    @Override
    public boolean isNotificationLocalOnly(Notification notif) {
        return NotificationCompatJellybean.e(notif);
    }

    @Override
    public String getNotificationSortKey(Notification notif) {
        return NotificationCompatJellybean.f(notif);
    }
}
