package com.vallatia.lib.receiver;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.vallatia.lib.campaign.AdUrlResponse;
import com.vallatia.lib.common.APPAlarm;
import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.constant.CbsEvent;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignMessage;
import com.vallatia.lib.model.CampaignPrefs;
import com.vallatia.lib.set.Option;
import com.vallatia.lib.set.OptionStore;
import com.vallatia.lib.util.AlarmScheduler;
import com.vallatia.lib.util.PushNotifier;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 검증을 마친 캠페인 메시지를 저장하고 앱에 전달한다. 방해금지 시간이면 알림을 종료 시각까지
 * 미루고(WAIT_NOTI), 만료 시각에는 메시지를 지운다(REMOVE_MSG).
 */
public class CampaignDispatcher {

    private CampaignDispatcher() {
    }

    public static void dispatchMessage(CampaignMessage message) {
        try {
            JSONObject json = message.toJson();
            new CampaignPrefs().putJsonObject(message.getCampaignKey(), json);

            if (message.getDueTime() > System.currentTimeMillis()) {
                new AlarmScheduler().scheduleAlarm(CbsEvent.REMOVE_MSG,
                        message.getDueTime() - System.currentTimeMillis(), message.getCampaignKey());
            }
            deliver(json);
        } catch (JSONException e) {
            CbsLog.logException(e);
        }
    }

    /**
     * 광고 URL 응답에 재푸시 캠페인이 있으면 interval(분) 뒤 그 메시지를 다시 알린다.
     */
    public static void repushMessage(AdUrlResponse response, String campaignKey) {
        try {
            String repushKey = response.getRePushCampKey().trim();
            JSONObject json = new JSONObject().put("k", repushKey)
                    .put("m", response.getMessage())
                    .put("imgUrl", response.getImgUrl() == null ? "" : response.getImgUrl())
                    .put("d", response.getToDateMillis())
                    .put("t_rcv", System.currentTimeMillis())
                    .put("receiveCellID", new CampaignPrefs().getJsonObject(campaignKey).optString("receiveCellID", ""));
            new CampaignPrefs().putJsonObject(repushKey, json);
            CbsLog.debug("[repush] key=" + repushKey + ", after " + response.getInterval() + "min");
            new AlarmScheduler().scheduleAlarm(CbsEvent.RE_PUSH_MSG, response.getInterval() * 60 * 1000L, repushKey);
        } catch (JSONException e) {
            CbsLog.logException(e);
        }
    }

    /**
     * 저장된 메시지를 다시 알린다 (재푸시, 방해금지 해제).
     */
    public static void redeliver(String campaignKey) {
        try {
            CampaignPrefs prefs = new CampaignPrefs();
            if (prefs.contains(campaignKey)) {
                deliver(prefs.getJsonObject(campaignKey));
            }
        } catch (JSONException e) {
            CbsLog.logException(e);
        }
    }

    /**
     * 만료된 메시지를 지우고 앱에 알린다.
     */
    public static void removeMessage(String campaignKey) {
        new CampaignPrefs().remove(campaignKey);
        PushNotifier.cancelNotification();
        Intent intent = new Intent(APPAlarm.ACTION_ON_REMOVE_MSG);
        intent.putExtra(APPAlarm.KEY_KEY, campaignKey);
        LocalBroadcastManager.getInstance(AgentConfig.context).sendBroadcast(intent);
    }

    // 다음에 오는 hour:minute 의 시각(ms)
    private static long nextTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static void deliver(JSONObject json) throws JSONException {
        Option option = new OptionStore().getOption();
        if (option.getBan().isBanned()) {
            long end = nextTime(option.getBan().getEndTime().getHour(), option.getBan().getEndTime().getMinute());
            CbsLog.debug("[ban] notification waits until " + end);
            new AlarmScheduler().scheduleAlarmClock(CbsEvent.WAIT_NOTI, end, json.getString("k"));
            return;
        }
        new PushNotifier().showNotification(json);

        JSONObject appMessage = new JSONObject().put(APPAlarm.KEY_KEY, json.getString("k"))
                .put(APPAlarm.KEY_MESSAGE, json.getString("m"))
                .put(APPAlarm.KEY_IMAGE_URL, json.optString("imgUrl", ""));
        Intent intent = new Intent(APPAlarm.ACTION_ON_RECEIVE_MSG);
        intent.putExtra(APPAlarm.KEY_TYPE, "CBS");
        intent.putExtra(APPAlarm.KEY_KEY, json.getString("k"));
        intent.putExtra(APPAlarm.KEY_MESSAGE, appMessage.toString());
        LocalBroadcastManager.getInstance(AgentConfig.context).sendBroadcast(intent);
    }
}
