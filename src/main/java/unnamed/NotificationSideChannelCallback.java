package unnamed;

import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

/**
 * Action to run against a bound {@link INotificationSideChannel}.
 */
public interface NotificationSideChannelCallback {
    /**
     * Receives a bound side channel. A RemoteException from the call propagates to the caller.
     */
    public void notifySideChannel(INotificationSideChannel sideChannel) throws RemoteException;
}
