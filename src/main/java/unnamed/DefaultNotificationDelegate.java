/*
 * NotificationDelegate that cancels by id in showNotification, posts the given notification in
 * showCustomNotification, and reports id 1; neither method uses titleName.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

public class DefaultNotificationDelegate implements NotificationDelegate 
{

	public DefaultNotificationDelegate() {
	}

	// id 로 등록된 노티피케이션을 취소함
	@Override
	public void showNotification(NotificationManager notiMgr, String titleName, int id) {
		notiMgr.cancel(id);
	}
	
	@Override
	public void showCustomNotification(NotificationManager notiMgr, String titleName, int id, Notification noti1) {
		// Calling notify with an id that is already showing replaces that notification.
		notiMgr.notify(id, noti1);
		
	}


	@Override
	public int getNotificationId() {
		return 1;
	}

}
