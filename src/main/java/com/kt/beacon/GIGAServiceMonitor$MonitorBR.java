/*
 * Receives the broadcasts that keep beacon monitoring going and reacts to each action: device
 * boot, the periodic restart alarm, Bluetooth adapter state changes, the recurring GPS-based
 * Bluetooth zone check, the recurring GPS campaign check and a one-off GPS campaign request. Every
 * action is skipped unless GigaBeaconSDK reports a stored token. The two recurring GPS actions
 * come from one-shot alarms, so each handler re-arms its own alarm after running. It must use the
 * same intent and request code that GIGAServiceMonitor uses to schedule and cancel that alarm.
 * State is shared with GIGAServiceMonitor and GIGABeaconManager through their static fields.
 */
package com.kt.beacon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.kt.beacon.auth.GpsLocator;
import com.kt.beacon.auth.LocationTracker;
import com.kt.beacon.beaconsdk.GigaBeaconSDK;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

/*
 * 부팅, 서비스 재시작 알람, 블루투스 상태 변화, GPS 알람을 받아 처리하는 리시버
 */
public class GIGAServiceMonitor$MonitorBR extends BroadcastReceiver {

    /**
     * Branches on the intent action, and an action that matches no branch is ignored. The
     * package-name prefix on the custom actions must match the one GIGAServiceMonitor puts on its
     * alarm intents exactly, or the broadcast falls through every branch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a token nothing below runs, including the alarm re-arming, so both GPS alarm
        // chains end at their next firing once the token is gone.
        if(GigaBeaconSDK.GIGABeacon_HasToken(context)) {
            String strIntent = intent.getAction();

            if (strIntent.equals(Intent.ACTION_BOOT_COMPLETED)) // 부팅시 On/Off?
            {
                if (Utils.getInstance().hasBleFeature(context)
                        && Utils.getInstance().isServiceTime(context)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // On boot the service is started or stopped only if it is not already
                        // running and the scan-and-event preference allows it. getServiceCurrentGo
                        // then picks a full start, which also re-arms every alarm, or an internal
                        // stop that clears them.
                        if (!GIGABeaconService.isRunning && InfoPreference.isUseScanningAndISEvent(context)) {
                            if (InfoPreference.getServiceCurrentGo(context)) {
                                GIGAServiceMonitor.startMonitoring(context);
                            } else {
                                GIGAServiceMonitor.stopMonitoringInternal(context);
                            }
                        }
                    }
                }
            }
            else if (strIntent.equals(context.getPackageName() + ".ACTIION_RESTART")) // 서비스 비콘스캔 모니터
            {
                LogBeacon.i(strIntent);

                if (Utils.getInstance().hasBleFeature(context)) {

                    LogBeacon.Toast(context, "비콘 모니터링 WakeLock 서비스 체크");
                    LogBeacon.d("비콘 모니터링 WakeLock 서비스 체크");

                    // Wakes the service again only when it has stopped. startMonitoring makes this
                    // alarm repeat, so a stopped service is started again at the next delivery.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        if (!GIGABeaconService.isRunning && Utils.getInstance().isServiceTime(context)) {
                            if (InfoPreference.isUseScanning(context)) {
                                LogBeacon.Toast(context, "비콘 서비스 다시 깨움");
                                context.startService(new Intent(context, GIGABeaconService.class));
                            }
                        }
                    }
                }
            }
            else if (strIntent.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {

                if (Utils.getInstance().hasBleFeature(context) && Utils.getInstance().isServiceTime(context)) {
                    // Only the settled STATE_ON and STATE_OFF values are handled; transitional
                    // states and the ERROR default fall through the switch untouched.
                    int state_off = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state_off) {
                        case BluetoothAdapter.STATE_ON:

                            // Scanning resumes only if it has not already started, so a repeated
                            // STATE_ON does not restart a running scan.
                            if (InfoPreference.getServiceFirstGo(context)
                                    && InfoPreference.isUseScanningAndISEvent(context)
                                    && !GIGABeaconManager.getInstance().scanStarted) {
                                GIGABeaconManager.getInstance().updateScan(true);
                            }

                            break;
                        case BluetoothAdapter.STATE_OFF:// 블루투스 꺼진상태

                            // Bluetooth를 Off 상태가 되면 처리구간
                            LogBeacon.i("사용자에 의한 bluetooth off");
                            // Every beacon is treated as left once the radio is off. Clearing
                            // bluetoothAutoEnabled means a later zone response other than Y will
                            // not switch off a radio the user turns back on.
                            GIGABeaconManager.getInstance().notifyAllLeave();

                            if (GIGAServiceMonitor.bluetoothAutoEnabled) {
                                GIGAServiceMonitor.bluetoothAutoEnabled = false;
                            }
                            break;
                    }
                }
            }
            else if (strIntent.equals(context.getPackageName() + ".ACTIION_RESTART_CATCH_GPS"))
            {
                LogBeacon.Toast(context, "GPS BLE 서비스 체크");

                if (Utils.getInstance().hasBleFeature(context)
                        && Utils.getInstance().isServiceTime(context)) {
                    // The SDK-level switch decides which preference governs the zone check. When
                    // it is On, the app setting in Preference is used; otherwise the auto-check
                    // flag in InfoPreference is used. Either way a request goes out only while
                    // GpsLocator reports Bluetooth disabled.
                    if ("On".equals(Preference.getSettings_auto_ble_enable_from_sdk(context))) {
                        if ("On".equals(Preference.getSettings_auto_ble_enable(context)) && GpsLocator.getInstance().isBleDisabled(context)) {
                            LogBeacon.e("request GPS BLE 서비스");
                            LogBeacon.Toast(context, "request GPS BLE 서비스");
                            GIGAServiceMonitor.requestZoneCheckWith(context, GIGAServiceMonitor.zoneListener);
                        }
                    }else{
                        if ("On".equals(InfoPreference.getIsGpsAutoCheck(context)) && GpsLocator.getInstance().isBleDisabled(context)) {
                            LogBeacon.e("request GPS BLE 서비스");
                            LogBeacon.Toast(context, "request GPS BLE 서비스");
                            GIGAServiceMonitor.requestZoneCheckWith(context, GIGAServiceMonitor.zoneListener);
                        }
                    }
                }



                // 다음 GPS BLE 체크 알람 등록
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // AlarmManager.set is one-shot, so the next check is armed here whether or not a
                // request went out. Request code 0 and this action must match
                // registerGpsCatchAlarm and cancelGpsCatchAlarm so that cancelling reaches the
                // same PendingIntent.
                Intent nextAlarmIntent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
                nextAlarmIntent.setAction(context.getPackageName() + ".ACTIION_RESTART_CATCH_GPS");
                PendingIntent pintent = PendingIntent.getBroadcast(context, 0,
                        nextAlarmIntent, 0);

                long sendCycletime = 60000;
                try {
                    // The preference holds minutes: "15" gives 15 × 60000 = 900000 ms. A
                    // non-numeric value resets the preference to "15" and uses 60 × 15000, which
                    // is the same 900000 ms.
                    sendCycletime = Integer.valueOf(Preference.getSettings_geofence_check_cycle(context)) * 60000;//60000
                }catch(NumberFormatException e){
                    Preference.setSettings_geofence_check_cycle(context, "15");
                    sendCycletime = 60 * 15000; //15 minutes
                }
                // Values under one minute, such as "0" or a negative number, also fall back to
                // 900000 ms and rewrite the preference to "15".
                if(sendCycletime < 60000){
                    LogBeacon.e("GPS BLE 사이클 복구" + sendCycletime);
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+60 * 15000, pintent);
                    Preference.setSettings_geofence_check_cycle(context, "15");
                }else {
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, sendCycletime+System.currentTimeMillis(), pintent);
                }

            }else if (strIntent.equals(context.getPackageName() + ".ACTION_GPS_CAMPAIGN"))
            {
                LogBeacon.Toast(context, "GPS 캠페인 서비스 체크");
                LogBeacon.e("GPS 캠페인 서비스 체크 ");
                // Besides the service-time and checkGPS tests, a campaign request needs the
                // running service, the campaign setting stored as the string true, the GPS
                // provider on and GpsLocator.gpsForced false.
                boolean isGpsProviderEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(),
                        LocationManager.GPS_PROVIDER);
                if (Utils.getInstance().isServiceTime(context)
                        && Utils.getInstance().checkGPS(context)
                        && "true".equals(Preference.getSettings_gps_campaign_enable(context))
                        && GIGAServiceMonitor.isMonitoring(context)
                        && isGpsProviderEnabled
                        && !GpsLocator.gpsForced) {
                    LogBeacon.Toast(context, "request GPS 캠페인 서비스 요청");
                    LogBeacon.e("request GPS 캠페인 서비스 요청");

                    GIGAServiceMonitor.triggerGpsCampaign(context);
                }

                // 다음 GPS 캠페인 알람 등록
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent nextAlarmIntent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
                nextAlarmIntent.setAction(context.getPackageName() + ".ACTION_GPS_CAMPAIGN");
                // Request code 100 together with this action identifies the campaign alarm and
                // must match scheduleGpsCampaignAlarm and cancelGpsCampaignAlarm.
                PendingIntent pintent = PendingIntent.getBroadcast(context, 100, nextAlarmIntent, 0);

                long sendCycletime = 60000;
                try {
                    // Applies the same minutes-to-milliseconds rule and 15-minute fallback as the
                    // zone check above, here to the campaign cycle preference.
                    sendCycletime = Integer.valueOf(Preference.getSettings_gps_campaign_chack_cycle(context)) * 60000;//60000
                }catch(NumberFormatException e){
                    Preference.setSettings_gps_campaign_chack_cycle(context, "15");
                    sendCycletime = 60 * 15000; //15 minutes
                }
                LogBeacon.e("step4 : sendCycletime() : " + sendCycletime);
                if(sendCycletime < 60000){
                    LogBeacon.e("GPS 캠페인 사이클 복구" + sendCycletime);
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+60 * 15000, pintent);
                    Preference.setSettings_gps_campaign_chack_cycle(context, "15");
                }else {
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, sendCycletime + System.currentTimeMillis(), pintent);
                }

            }else if (strIntent.equals(context.getPackageName() + ".ACTION_REQUEST_GPS_CAMPAIGN")){
                // A one-off request: it sends the final location when the setting and GPS checks
                // pass. It does not test the running service or gpsForced, and unlike the alarm
                // actions it arms nothing.
                boolean isGpsProviderEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(),
                        LocationManager.GPS_PROVIDER);
                if (Utils.getInstance().isServiceTime(context)
                        && Utils.getInstance().checkGPS(context)
                        && "true".equals(Preference.getSettings_gps_campaign_enable(context))
                        && isGpsProviderEnabled) {
                    LocationTracker.getInstance().sendFinalLocation();
                }
            }
        }
    }
}
