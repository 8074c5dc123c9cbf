/*
 * Notification support on top of the Jellybean implementation. buildNotification copies the compat
 * builder's settings into a NotificationCompatKitKat.Builder, applies two more builder values
 * through NotificationCompat helpers and builds the platform Notification. Each read-side method
 * reads a built Notification by forwarding it to a static helper on NotificationCompatKitKat. No
 * state is kept between calls.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatKitKat;
import android.support.v4.app.RemoteInput;

/**
 * Notification implementation backed by NotificationCompatKitKat.
 */

public class KitKatNotificationCompat
        extends JellybeanNotificationImpl {

    @Override
    public Notification buildNotification(final NotificationCompat.Builder builder) {
        // The arguments are passed positionally, so their order must match the constructor of
        // NotificationCompatKitKat.Builder exactly; swapping two fields of the same type would
        // compile and silently misassign them.
        NotificationCompatKitKat.Builder b = new NotificationCompatKitKat.Builder(builder.a,
                builder.B, builder.b, builder.c, builder.h,
                builder.f, builder.i, builder.d,
                builder.e, builder.g, builder.o,
                builder.p, builder.q, builder.k,
                builder.l, builder.j, builder.n,
                builder.v, builder.mPeople, builder.x,
                builder.r, builder.s, builder.t);


        // These two calls must come after the KitKat builder exists and before build, because
        // build uses whatever has been added to b by then.
        NotificationCompat.a(b, builder.u);
        NotificationCompat.a(b, builder.m);
        return b.build();
    }

    @Override
    public Bundle getExtrasBundle(final Notification notif) {
        return NotificationCompatKitKat.a(notif);
    }

    @Override
    public int getActionCount(final Notification notif) {
        return NotificationCompatKitKat.b(notif);
    }

    @Override
    public NotificationCompat.Action getActionAt(final Notification notif, final int index) {
        // The Action and RemoteInput factories let the helper create compat objects for the action
        // at index; the result is then cast back to NotificationCompat.Action.
        return (NotificationCompat.Action) NotificationCompatKitKat.a(notif, index,
                NotificationCompat.Action.FACTORY, RemoteInput.FACTORY);
    }

    @Override
    public boolean isNotificationGroupSummary(final Notification notif) {
        return NotificationCompatKitKat.c(notif);
    }

    @Override
    public String getNotificationGroup(final Notification notif) {
        return NotificationCompatKitKat.d(notif);
    }

    @Override
    public boolean isNotificationLocalOnly(final Notification notif) {
        return NotificationCompatKitKat.e(notif);
    }

    @Override
    public String getNotificationSortKey(Notification n) {
        return NotificationCompatKitKat.f(n);
    }
}
