/*
 * Lets the support library's compat notification code create NotificationCompat$Action objects and
 * arrays through its Action$Factory interface. build and newArray only delegate to createAction
 * and createActionArray.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat$Action;
import android.support.v4.app.NotificationCompatBase$Action;
import android.support.v4.app.NotificationCompatBase$Action$Factory;
import android.support.v4.app.RemoteInput;
import android.support.v4.app.RemoteInputCompatBase$RemoteInput;

public final class NotificationActionFactory implements NotificationCompatBase$Action$Factory {

	@Override
	public NotificationCompatBase$Action build(int icon, CharSequence title, PendingIntent actionIntent,
			Bundle extras, RemoteInputCompatBase$RemoteInput[] remoteInputs) {
		return createAction(icon, title, actionIntent, extras,
				remoteInputs);
	}

	@Override
	public NotificationCompatBase$Action[] newArray(int length) {
		return createActionArray(length);
	}

	public NotificationCompat$Action createAction(int icon, CharSequence title,
			PendingIntent actionIntent, Bundle extras, RemoteInputCompatBase$RemoteInput[] remoteInputs) {
		// The cast requires the array to be a RemoteInput[] at runtime, and any other array type
		// throws ClassCastException. A null array casts to null.
		return new NotificationCompat$Action(icon, title, actionIntent, extras, (RemoteInput[]) remoteInputs, null);
	}

	public NotificationCompat$Action[] createActionArray(int length) {
		// Every element starts as null for the caller to fill.
		return new NotificationCompat$Action[length];
	}
}
