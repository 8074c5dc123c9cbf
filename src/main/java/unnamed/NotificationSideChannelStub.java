/*
 * Binder stub that takes notify, cancel and cancelAll calls from other processes and forwards each
 * one to the side-channel service. Each call first passes the caller's uid and first string
 * argument to the service's static a method. It then makes the service call with the calling
 * identity cleared, and restores that identity afterwards.
 */
package unnamed;

import android.app.Notification;
import android.support.v4.app.INotificationSideChannel;
import android.support.v4.app.NotificationCompatSideChannelService;

public class NotificationSideChannelStub extends INotificationSideChannel.Stub {
	final NotificationCompatSideChannelService service;

	private NotificationSideChannelStub(final NotificationCompatSideChannelService notificationSideChannelService)
	{
		super();
		this.service = notificationSideChannelService;
	}

	/**
	 * The second argument is ignored.
	 */
	public NotificationSideChannelStub(final NotificationCompatSideChannelService notificationSideChannelService, final NotificationSideChannelStubAccess access)
	{
		this(notificationSideChannelService);
	}

	@Override
	public void notify(final String s, final int i, final String s2, final Notification notification)
	{
		// The uid must be read before clearCallingIdentity, because after clearing, getCallingUid
		// returns this process's own uid.
		NotificationCompatSideChannelService.a(this.service, this.getCallingUid(), s);
		final long l = this.clearCallingIdentity();
		try {
			this.service.notify(s, i, s2, notification);
		}
		finally {
			// Restored in finally, so the caller's identity comes back even when the service call
			// throws.
			this.restoreCallingIdentity(l);
		}
	}

	@Override
	public void cancel(final String s, final int i, final String s2)
	{
		NotificationCompatSideChannelService.a(this.service, this.getCallingUid(), s);
		final long l = this.clearCallingIdentity();
		try {
			this.service.cancel(s, i, s2);
		}
		finally {
			this.restoreCallingIdentity(l);
		}
	}

	@Override
	public void cancelAll(final String s)
	{
		NotificationCompatSideChannelService.a(this.service, this.getCallingUid(), s);
		final long l = this.clearCallingIdentity();
		try {
			this.service.cancelAll(s);
		}
		finally {
			this.restoreCallingIdentity(l);
		}
	}
}
