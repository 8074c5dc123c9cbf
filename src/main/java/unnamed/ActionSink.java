/*
 * Declares a single callback that receives a notification action to add.
 */
package unnamed;

import android.support.v4.app.NotificationCompatBase;

public interface ActionSink {
	void addAction(NotificationCompatBase.Action action);
}
