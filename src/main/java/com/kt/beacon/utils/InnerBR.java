/*
 * Handles the stay-time broadcasts that BeaconAlarmManager.createAlarm schedules, plus the system
 * time-set and time-tick broadcasts. For a stay-time alarm it reads the device data and request
 * type back from the extras. If the fence zone is no longer current, it drops the entry without
 * acting; otherwise it shows the notification, sends the response, or both. On time changes it
 * stops the beacon service once the time falls outside service time.
 */
package com.kt.beacon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.service.GIGABeaconService;

public class InnerBR extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		LogBeacon.i("InnerBR action : " + action.toString());
		if(action.equals(context.getPackageName() + ".ACTION_STAYTIME_NOTI")) {
			String requestType = intent.getStringExtra("staytime_noti_eventway");
			DataDevice pendingData = (DataDevice) intent.getParcelableExtra("staytime_noti_data");

			if(!BeaconAlarmManager.getInstance().isCurrentZoneID(pendingData.getFencezone_id())) {
				BeaconAlarmManager.getInstance().removeAlarmList(pendingData.getPush_id());
				return;
			}
			if (requestType.equals("1") || requestType.equals("3")) { // notice
				NotificationUtils.getInstance().showNotification(context,
						pendingData, false);
			}
			if (requestType.equals("3") || requestType.equals("2")) { // response
				BeaconBroadcaster.getInstance().sendEventResponse(context,
						pendingData);
			}

			// Dropping the entry after it fires keeps getRemainAlarms and the zone lookups from
			// counting an alarm that is done.
			BeaconAlarmManager.getInstance().removeAlarmList(
					pendingData.getPush_id());
		} else if(action.equals("android.intent.action.TIME_SET") ||
					action.equals("android.intent.action.TIME_TICK")) {

			if (!Utils.getInstance().hasBleFeature(context)) {
				return;
			}

			if(!GIGABeaconService.isRunning){
				return;
			}

			if(!Utils.getInstance().isServiceTime(context)){
				GIGABeaconManager.getInstance().notifyAllLeave();
				context.stopService(new Intent(context, GIGABeaconService.class));
				return;
			}

		}
	}



}
