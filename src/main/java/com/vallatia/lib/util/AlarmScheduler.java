package com.vallatia.lib.util;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vallatia.lib.CBSReceiver;
import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.common.constant.AlarmKey;
import com.vallatia.lib.common.constant.CbsEvent;

import java.util.Locale;

public class AlarmScheduler {

    private final AlarmManager alarmManager;
    /**
     * This one intent is reused by every schedule call. Extras set earlier (putParam, "Message")
     * stay on it for later alarms from the same instance.
     */
    private final Intent alarmIntent;

    public AlarmScheduler() {
        alarmManager = (AlarmManager) AgentConfig.context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(AgentConfig.context, CBSReceiver.class)
                .setAction("ACTION.EVENT.CBSService");
    }

    public void putParam(AlarmKey key, String value) {
        alarmIntent.putExtra(key.getValue(), value);
    }

    /**
     * 캠페인별로 고유한 알람을 설정합니다. 알람 생성 시 이벤트의 액션명을 Type 키로 넣습니다.
     *
     * @param p         CbsEvent
     * @param remain_ms 현재로 부터 남은 시간 (밀리초)
     * @param key       수신한 캠페인의 키
     */
    public void scheduleAlarm(CbsEvent p, long remain_ms, String key) {
        alarmIntent.putExtra("Type", p.getActionName());
        alarmIntent.putExtra("Key", key);

        // The same event and key always give the same request code, so scheduling them again
        // targets the same PendingIntent and replaces the earlier alarm.
        int request_code = Math.abs((p.getActionName() + key).hashCode());

        PendingIntent alarmTask = PendingIntent.getBroadcast(AgentConfig.context, request_code, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The trigger is wall-clock time, which matches RTC_WAKEUP and AlarmClockInfo. The log
        // below prints the relative delay.
        long timeTrigger = System.currentTimeMillis() + remain_ms;

        if (Build.VERSION.SDK_INT > 21) {
            // Above API 21 every event except REMOVE_MSG is set as an alarm clock, and REMOVE_MSG
            // uses an exact RTC wakeup.
            if (p != CbsEvent.REMOVE_MSG) {
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(timeTrigger, alarmTask), alarmTask);
            } else
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeTrigger, alarmTask);

        } else {

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeTrigger, alarmTask);
        }

        CbsLog.debug(String.format(Locale.getDefault(),
                "[SET_CBS_ALARM] key=%s, type=%s, reqCode=%d, trigger time=%d(ms)",
                key, p, request_code, remain_ms));
    }

    /**
     * 특정 이벤트를 처리하는 도착할 알림을 설정합니다. 알람 생성 시 전달 받은 값을 Message 키의 값으로 넣습니다.
     *
     * @param p             CbsEvent Type
     * @param triggerMillis 알람이 발생할 예정 시각 (밀리초)
     * @param msg           알람 발생시 전달받을 메시지
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void scheduleAlarmClock(CbsEvent p, long triggerMillis, String msg) {

        alarmIntent.putExtra("Type", p.getActionName());
        alarmIntent.putExtra("Message", msg);

        // Request code 0 is shared by every call, so each new alarm clock replaces the previous
        // one set here. triggerMillis is absolute epoch time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AgentConfig.context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerMillis, pendingIntent), pendingIntent);

        CbsLog.debug(String.format(Locale.getDefault(),
                "[SET_CBS_ALARM] type=%s, trigger time=%d(ms)", p, triggerMillis));
    }
}
