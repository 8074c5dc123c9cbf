/*
 * Turns an incoming GCM extras bundle into broadcasts for this app. handleGcm first tries the
 * payload under "msg", then the older layout whose push_contents_list and response values are
 * rebuilt into one JSON-like string. The parser that succeeds stores its PushMessage in the shared
 * data field, which dispatchMessages then walks entry by entry. An entry is delivered only when
 * the GCM setting is on, its client id matches the stored one, Bluetooth is on for type "300", and
 * its valid date has not passed. It is then broadcast at once or through an alarm after its delay.
 */
package com.kt.beacon.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class GcmPushHandler {

    private static GcmPushHandler instance = null;
    /**
     * Holds the last successfully parsed message; it is overwritten only when a parser returns
     * true.
     */
    private PushMessage data = new PushMessage();

    public static GcmPushHandler getInstance() {
        if (instance == null) {
            instance = new GcmPushHandler();
        }
        return instance;
    }

    /**
     * Returns false when neither format parses, and nothing is dispatched in that case.
     */
    public boolean handleGcm(Context ctx, Bundle extras) {
        boolean ret = true;

        if (handleNewVersion(extras)) {
            LogBeacon.i("비콘 GCM 신버전");
            dispatchMessages(ctx, data);
        } else if (handleOldVersion(extras)) {
            LogBeacon.i("비콘 GCM 구버전");
            dispatchMessages(ctx, data);
        } else {
            LogBeacon.e("비콘 GCM 아님");
            ret = false;
        }
        return ret;
    }

    /**
     * "msg" 키로 전달된 PUSH 메시지를 파싱한다.
     */
    private boolean handleNewVersion(Bundle extras) {
        boolean isKTBeaconPushNewVersion = false;
        PushParser parser = new PushParser();
        try {
            String message = extras.getString("msg");
            if (message != null) {
                if (!"".equals(message)) {
                    // A JSONException from the parser leaves the result false, so handleGcm goes
                    // on to try the old format.
                    isKTBeaconPushNewVersion = parser.parse(message);
                    if (isKTBeaconPushNewVersion) {
                        data = parser.getMessage();
                        LogBeacon.d("isKTBeaconPushNewVersion : " + data.toString());
                    }
                }
            }
        } catch (JSONException je) {
        }
        return isKTBeaconPushNewVersion;
    }

    private boolean handleOldVersion(Bundle extras) {
        boolean isKTBeaconPushOldVersion = false;
        PushParser parser = new PushParser();
        Object o = extras.get("push_contents_list");
        if(o != null) {
            StringBuilder sb = new StringBuilder();
            // Example: values L and R become {push_contents_list:L,response:R}, with each value's
            // toString output inserted as is.
            sb.append(String.format("{%s:%s,", "push_contents_list", o.toString()));
            sb.append(String.format("%s:%s}", "response", extras.get("response").toString()));
            try {
                isKTBeaconPushOldVersion = parser.parse(sb.toString());
                if (isKTBeaconPushOldVersion) {
                    data = parser.getMessage();
                    LogBeacon.d("isKTBeaconPushOldVersion : " + data.toString());
                }
            } catch (JSONException je) {
            }
        }
        return isKTBeaconPushOldVersion;
    }

    private void dispatchMessages(Context ctx, PushMessage data) {
        // When the GCM setting is off, the whole message is dropped with a toast and a log line.
        if (!InfoPreference.getGCMEnabled(ctx)) {
            LogBeacon.Toast(ctx, "비콘 푸시 수신 불가");
            LogBeacon.e("비콘 푸시 수신 불가");

        } else {
            // Entries for another client id are logged and skipped. An entry failing a check
            // below is skipped, and the remaining entries are still processed.
            for (int i = 0, size = data.getDataContentsList().size(); i < size; i++) {
                if (data.getDataContentsList().get(i).getClient_id().equals(InfoPreference.getClientId(ctx))) {
                    // Push type "300" needs Bluetooth on, otherwise the entry is skipped.
                    if ("300".equals(data.getDataContentsList().get(i).getPush_type())) {
                        if (!Utils.getInstance().isBluetoothEnabled()) {
                            LogBeacon.e("타임세일 push를 수신했지만 BLE off");
                            continue;
                        }
                    }

                    if (!isValidDate(data.getDataContentsList().get(i).getValid_dt())) {
                        LogBeacon.e("유효기간 초과");
                        continue;
                    }

                    // Both branches build the same intent; they differ only in whether it is sent
                    // now or later.
                    Intent intent;
                    if (data.getDataContentsList().get(i).getScenario_delay_time() > 0) {
                        // 메시지를 공통 JSON 형식으로 변환.
                        String resp = JsonResponseBuilder.getInstance().buildResponse(data.getDataContentsList().get(i));
                        intent = new Intent();
                        intent.setAction(ctx.getPackageName() + ".ACTION_BEACON_GCM_ARRIVAL");
                        intent.putExtra("intent_push_json", resp);
                        intent.putExtra("intent_push_data", data.getDataContentsList().get(i));
                        // push_id becomes the request code, so it must be a decimal int or
                        // Integer.valueOf throws NumberFormatException; FLAG_ONE_SHOT lets the
                        // pending intent be sent only once.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx,
                                Integer.valueOf(data.getDataContentsList().get(i).getPush_id()),
                                intent, PendingIntent.FLAG_ONE_SHOT);

                        AlarmManager alarmManager = (AlarmManager) ctx
                                .getSystemService(Context.ALARM_SERVICE);
                        // The delay is added to elapsedRealtime, so it is in milliseconds and
                        // counts time asleep. For example, 5000 fires about five seconds later and
                        // wakes the device.
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime()
                                        + data.getDataContentsList().get(i)
                                        .getScenario_delay_time(), pendingIntent);

                    } else {
                        // 메시지를 공통 JSON 형식으로 변환.
                        String resp = JsonResponseBuilder.getInstance().buildResponse(data.getDataContentsList().get(i));
                        intent = new Intent();
                        intent.setAction(ctx.getPackageName() + ".ACTION_BEACON_GCM_ARRIVAL");
                        intent.putExtra("intent_push_json", resp);
                        intent.putExtra("intent_push_data", data.getDataContentsList().get(i));
                        // Reached when the delay is zero or negative, so the broadcast goes out
                        // immediately.
                        ctx.sendBroadcast(intent);
                        LogBeacon.e("sendBroadcast:" + intent.getAction());
                    }
                } else {
                    LogBeacon.e(data.getDataContentsList().get(i).getClient_id()
                            + "는 동일한 Client ID가 아닙니다.");
                }
            }
        }
    }

    /**
     * Parses a 12-digit year, month, day, hour and minute string in the default locale and time
     * zone. The message stays valid while the current time is at or before the start of that
     * minute. A string that fails to parse counts as invalid.
     */
    private boolean isValidDate(String valid_dt) {
        boolean isvalid = false;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());

        Long lngValidDate = null;
        Long lngCurrentTime = null;
        try {
            Date date = fmt.parse(valid_dt);
            lngValidDate = date.getTime();
            lngCurrentTime = System.currentTimeMillis();
            LogBeacon.i(">>>isValidDate : " + lngValidDate + "(" + valid_dt + ")");

            if (lngCurrentTime <= lngValidDate) {
                isvalid = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isvalid;
    }
}
