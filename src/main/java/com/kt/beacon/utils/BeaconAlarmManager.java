/*
 * Keeps a single shared list of stay-time alarms that beacon events schedule, and answers zone and
 * scenario lookups against it. createAlarm either sets a one-shot wakeup broadcast and records an
 * AlarmState entry, or acts on the spot when the delay is too short. Later calls match entries by
 * push id, zone or scenario and cancel or drop them: cancelLeaveAlarm when a device leaves,
 * deleteUnuseList when zones go away, removeAlarmList once InnerBR has handled the broadcast. A
 * separate list of current zone ids, set from outside, lets the receiver check that the device is
 * still in the zone.
 */
package com.kt.beacon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kt.beacon.network.data.DataDevice;

import java.util.ArrayList;

public class BeaconAlarmManager {
	/**
	 * Each entry holds the push id as its action and the scenario id as its tag. Its interval slot
	 * holds the fence zone id, and its values hold device ids; every lookup below matches on these
	 * slots.
	 */
	private ArrayList<AlarmState> alarmList;

	/**
	 * Zone ids read by isCurrentZoneID. The setter replaces the whole list, so callers own the
	 * list they pass in.
	 */
	private ArrayList<Integer> currentZoneIdList;

	private static BeaconAlarmManager instance = null;
	/**
	 * Only stored and returned here; no method in this class reads it.
	 */
	private long sameZoneIntervalTime = 0;

	public BeaconAlarmManager() {
		alarmList = new ArrayList<AlarmState>();
		setCurrentZoneIdList(new ArrayList<Integer>());
	}

	public static BeaconAlarmManager getInstance() {
		if (instance == null)
			instance = new BeaconAlarmManager();
		return instance;
	}

	/**
	 * Cancels each entry's broadcast on the AlarmManager it was set with, then empties the list,
	 * so getRemainAlarms returns 0 afterwards.
	 */
	public void cancelAllAlarm() {
		if (alarmList.size() == 0)
			return;

		int i = 0;
		for (i = 0; i < alarmList.size(); i++) {
			alarmList.get(i).getAlarmManager()
					.cancel(alarmList.get(i).getPendingIntent());
			LogBeacon.i("cancel Alarm: " + alarmList.get(i).getAction());

		}

		removeAll();

	}

	private void removeAlarmAt(int i) {
		alarmList.remove(i);
	}

	/**
	 * Drops only the first entry whose action equals the push id and leaves its PendingIntent as
	 * set; null or empty ids are ignored.
	 */
	public void removeAlarmList(String action) {
		if (action == null || "".equals(action))
			return;
		for (int i = 0; i < alarmList.size(); i++)
			if (action.equals(alarmList.get(i).getAction())) {
				removeAlarmAt(i);
				break;
			}
		this.logAlarmList();
	}

	public void removeAll() {
		alarmList.clear();

	}

	public int getRemainAlarms() {
		return alarmList.size();
	}

	/**
	 * Intervals above 100 ms schedule a one-shot wakeup broadcast that InnerBR handles, while 100
	 * or less acts at once. requestType "1" shows a notification, "2" sends the event response,
	 * "3" does both, and any other value does nothing.
	 */
	public void createAlarm(
			Context context,
			DataDevice data,
			long interval, String requestType, int zoneId) {
		if (interval > 100) {
			// Alarm 설정
            Intent intent = new Intent();

            intent.setAction(context.getPackageName() + ".ACTION_STAYTIME_NOTI");
            intent.putExtra("staytime_noti_data", data);   // 객체 전달(별도 클래스로 관리)
            intent.putExtra("staytime_noti_eventway", requestType);
            
            // The push id is parsed as the request code, so it must be a decimal integer string or
            // Integer.valueOf throws NumberFormatException.
            PendingIntent pendingIntent = 
                    PendingIntent.getBroadcast(context, Integer.valueOf(data.getPush_id()), intent, PendingIntent.FLAG_ONE_SHOT);

			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
            LogBeacon.i("set alarm : " + interval + ", " + data.getScenario_id());
            // Elapsed realtime keeps counting during sleep and ignores clock changes; for example
            // an interval of 5000 fires about five seconds from now and wakes the device.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + interval, pendingIntent);
			// The zoneId argument is stored as the first device id, and the fence zone id from
			// data goes into the interval slot.
			alarmList.add(createAlarmEntry(alarmManager, data.getPush_id(),
					pendingIntent, data.getFencezone_id(),
					data.getScenario_id(), zoneId));

			this.logAlarmList();
		}
		// 바로 노티 호출
		else {
			if (requestType.equals("1") || requestType.equals("3")) { // notice
				NotificationUtils.getInstance().showNotification(context, data, false);

			}
			if (requestType.equals("3") || requestType.equals("2")) { // response
				BeaconBroadcaster.getInstance().sendEventResponse(context, data);

			}
		}
	}

	/**
	 * The parameter names differ from where the values land: zoneId fills the interval slot and
	 * deviceId starts the values list.
	 */
	private AlarmState createAlarmEntry(AlarmManager alarmManager, String action,
			PendingIntent pendingIntent, int zoneId, String tag, int deviceId) {
		AlarmState alarmState = new AlarmState();
		alarmState.setAlarmManager(alarmManager);
		alarmState.addValue(deviceId);
		alarmState.setPendingIntent(pendingIntent);
		alarmState.setAction(action);
		alarmState.setTag(tag);
		alarmState.setInterval(zoneId);
		return alarmState;
	}

	/**
	 * Matches on the interval slot, which holds the fence zone id.
	 */
	public boolean isSameZone(int zoneId) {
		boolean result = false;
		int i = 0;
		for (i = 0; i < alarmList.size(); i++)
			if (alarmList.get(i).getInterval() == zoneId) {
				result = true;
				break;
			}
		return result;
	}

	/**
	 * Returns false for a null or empty scenario id; otherwise returns true if any entry's tag
	 * equals it.
	 */
	public boolean isSameScenarioID(String scenarioId) {
		boolean result = false;
		if (scenarioId == null || "".equals(scenarioId))
			return result;
		for (int i = 0; i < alarmList.size(); i++)
			if (alarmList.get(i).getTag().equals(scenarioId)) {
				result = true;
				break;
			}
		return result;
	}

	public boolean isSameZoneAndScenarioID(int zoneId, String scenarioId) {
		boolean result = false;
		int i = 0;
		for (i = 0; i < alarmList.size(); i++)
			if (alarmList.get(i).getInterval() == zoneId
					&& alarmList.get(i).getTag().equals(scenarioId)) {
				result = true;
				break;
			}
		return result;
	}

	public long getSameZoneIntervalTime() {
		return sameZoneIntervalTime;
	}

	public void setSameZoneIntervalTime(long intervalTime) {
		this.sameZoneIntervalTime = intervalTime;
	}

	/**
	 * Keeps the entries whose zone appears in zoneID and cancels and removes the rest; an empty
	 * zoneID leaves everything. For example, zones [5,7,5] with zoneID [5] give total [2,1,0] and
	 * keep [2,0], so only index 1 is cancelled and removed.
	 */
	public void deleteUnuseList(ArrayList<Integer> zoneID) {
		LogBeacon.i("zoneID :" + zoneID.size() +", " +zoneID.toString());
		if (alarmList.size() == 0 || zoneID.size() == 0) {
			return;
		}
		
		ArrayList<Integer> temp = new ArrayList<Integer>();
		ArrayList<Integer> total = new ArrayList<Integer>();
		int i = 0;
		for (i = alarmList.size() - 1; i >= 0; i--) {
			int j = 0;
			for (j = 0; j < zoneID.size(); j++) {
				// 후보가 아님.
				if (zoneID.get(j) == alarmList.get(i).getInterval()) {
					temp.add(i);
				}
			}
			total.add(i);
		}

		LogBeacon.i("total : " + total.toString());
		LogBeacon.i("남겨야 하는 대상 : " + temp.toString());

		// removeAll compares Integer values, so every index in temp, duplicates included, leaves
		// total.
		total.removeAll(temp);

		// 삭제 해야 하는 객체 들
		while (total.size() > 0) {
			// 전체 삭제 후보.
			LogBeacon.i("알람 정리" + total.get(0) );
			// total stays in descending order, so removing the higher index first keeps the lower
			// indices still in it valid.
			alarmList.get(total.get(0)).getAlarmManager()
					.cancel(alarmList.get(total.get(0)).getPendingIntent());
			removeAlarmAt(total.get(0));
			total.remove(0);
		}

	}

	/**
	 * Adds deviceId to every entry that matches both zone and scenario, not only the first.
	 */
	public void addDeviceId(int zoneId, String tag, int deviceId) {
		for (int i = 0; i < alarmList.size(); i++) {
			if (alarmList.get(i).getInterval() == zoneId
					&& alarmList.get(i).getTag().equals(tag)) {
				alarmList.get(i).addValue(deviceId);
			}
		}
	}

	/**
	 * Removes each match of the given id from every entry's device values. Entries left with no
	 * values have their alarm cancelled and are removed.
	 */
	public void cancelLeaveAlarm(Context context, int zoneId) {
		ArrayList<Integer> tmpCancelIndex = new ArrayList<Integer>();

		// 현재 zone_id 와 같은 ID 를 가지고 있는 애들에 대해서..
		for (int i = alarmList.size() - 1; i >= 0; i--) {
			ArrayList<Integer> device = alarmList.get(i).getValues();
			// Walking the values backwards lets remove(j), which removes by index, run without
			// skipping the next element.
			for (int j = device.size() - 1; j >= 0; j--) {
				// id가 ,zoneId와 같을때, 알람이 온 장치
				// 단말로 부터 BLE 장치가 빠져 나갔을 경우를 의미함
				if (zoneId == device.get(j)) {
					alarmList.get(i).getValues().remove(j);
					// 값이 다 빠져나가면 해당 장치에서는 삭제 시켜 줘야 한다.
					if (alarmList.get(i).getValues().isEmpty()) {
						// The outer loop runs from the end, so the indices collected here are
						// descending, and removing them in order below keeps the rest valid.
						tmpCancelIndex.add(i);
					}
				}
			}
		}

		while (tmpCancelIndex.size() > 0) {
			// 전체 삭제 후보.
			alarmList.get(tmpCancelIndex.get(0)).getAlarmManager()
					.cancel(alarmList.get(tmpCancelIndex.get(0)).getPendingIntent());
			LogBeacon.i("알람 중지" + alarmList.get(tmpCancelIndex.get(0)).getAction());
			LogBeacon.Toast(context, "알람 중지"
					+ alarmList.get(tmpCancelIndex.get(0)).getTag());
			removeAlarmAt(tmpCancelIndex.get(0));
			tmpCancelIndex.remove(0);
		}

		logAlarmList();
	}


	private void logAlarmList() {
        LogBeacon.i("알람매니저 리스트");
		for (int i = 0; i < alarmList.size(); i++) {
            LogBeacon.i(">>>" + alarmList.get(i).getAction());
            LogBeacon.i(">>>" + alarmList.get(i).getTag());
            LogBeacon.i(">>>" + alarmList.get(i).getValues().toString());
            LogBeacon.i(">>>" + alarmList.get(i).getInterval());
		}
	}

	public ArrayList<Integer> getCurrentZoneIdList() {
		return currentZoneIdList;
	}

	public void setCurrentZoneIdList(ArrayList<Integer> currentZoneIdList) {
		this.currentZoneIdList = currentZoneIdList;
	}

	/**
	 * Linear search; returns false when the list is empty.
	 */
	public boolean isCurrentZoneID(int zoneID) {
		boolean result = false;
		int i = 0;
		for (i = 0; i < currentZoneIdList.size(); i++) {
			if (currentZoneIdList.get(i) == zoneID) {
				result = true;
				break;
			}
		}

		return result;
	}
}
