/*
 * Forwards each incoming push broadcast to GCMIntentService, but only while the stored push
 * setting is Y in any letter case. startWakefulService holds a wake lock until the service calls
 * completeWakefulIntent.
 */
package com.kt.android.showtouch.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.rcm.android.util.Log;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

	private final String logTag = "GCMBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String setPush = (String)MyShopUtil.getInstance(context).getSettings().getPushYn();	
		// When the setting is anything else, the broadcast is dropped: no service starts and no
		// result code is set.
		if(setPush.equalsIgnoreCase("Y")) {
			// Explicitly specify that GCMIntentService will handle the intent.
			ComponentName comp = new ComponentName(context.getPackageName(),
					GCMIntentService.class.getName());

			Log.d(logTag, "GCMBroadcastReceiver onReceive");
			// Start the service, keeping the device awake while it is launching.
			startWakefulService(context, (intent.setComponent(comp)));
			setResultCode(Activity.RESULT_OK);
		}
	}
}
