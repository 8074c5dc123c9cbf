/*
 * Holds the state for one notification side-channel service: its component name, a bound flag that
 * starts false, a side-channel interface that starts null, a queue of pending callbacks, and a
 * retry counter that starts at 0.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.LinkedList;

class NotificationConnection {
	public INotificationSideChannel sideChannel;
	public final ComponentName componentName;
	public boolean bound = false;
	public LinkedList<NotificationSideChannelCallback> pendingTasks = new LinkedList<>();
	public int retryCount = 0;

	public NotificationConnection(ComponentName componentName) {
		this.componentName = componentName;
	}
}
