/*
 * Shows a campaign message as a status bar notification. It wakes the screen while the
 * notification is built and can attach a downloaded picture. showNotification reads the
 * notification options, holds a wake lock in the instance field during the work and posts under
 * the fixed id 1. That is the same id cancelNotification removes. After posting, it records the
 * campaign key in CampaignPrefs. The JSON message must have "k" (the campaign key) and "m" (the
 * text), and may have "imgUrl".
 */
package com.vallatia.lib.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignPrefs;
import com.vallatia.lib.set.Option;
import com.vallatia.lib.set.OptionStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds a wake lock between acquireWakeLock and releaseWakeLock, so one instance should not run
 * overlapping showNotification calls.
 */
public class PushNotifier {

    /**
     * Non-null only while a notification is being built.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * 외부 링크의 이미지를 다운로드 합니다.
     *
     * @param url 이미지 파일 전체경로와 파일명
     */
    private static Bitmap downloadImage(String url) {

        // A blank URL returns null without opening a connection. A failed download or decode also
        // returns null, so the caller falls back to a text notification.
        Bitmap bitmap = null;

        if (url.trim().length() > 0) {
            InputStream in = null;
            try {
                in = new URL(url).openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                CbsLog.debug("Create bitmap image failed.");
                CbsLog.logThrowable(e);
            } finally {
                // The stream is closed on both success and failure, and errors on close are
                // ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Agent에 의해 생성된 푸시 알림을 취소합니다.
     */
    public static void cancelNotification() {
        NotificationManager nm = (NotificationManager) AgentConfig.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 matches the notiId used in showNotification.
        nm.cancel(1);
    }

    /**
     * 화면을 켜고 단말이 깨어 있도록 웨이크락을 겁니다.
     */
    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) AgentConfig.context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The lock tag is the
        // context's class name.
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, AgentConfig.context.getClass().getName());

        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        // Clearing the field lets a second release call do nothing.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 알림 메시지를 상단바에 Agent에 의해 표시합니다.
     *
     * @param msgJson 알림에 사용할 JSON 형식의 메시지
     */
    public void showNotification(JSONObject msgJson) {
        Option opt = new OptionStore().getOption();

        // Both the bar option and a non-empty target activity class name are required. Otherwise
        // only the two settings are logged.
        if (opt.getUseNotificationBar() && !opt.getNotiClass().isEmpty()) {
            //알림을 표시하는 동안 웨이크락을 건다.
            acquireWakeLock();

            try {
                // The class name from the options is resolved at run time. An unknown name throws
                // into the catch, and no notification is shown.
                Intent clickIntent = new Intent(AgentConfig.context, Class.forName(opt.getNotiClass()));
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                clickIntent.putExtra("Type", "CBS");
                clickIntent.putExtra("Key", msgJson.getString("k"));

                CbsLog.debug(String.format(Locale.getDefault(), "[Show agent noti] key:%s, type:%s, intent:%s",
                        msgJson.getString("k"), "CBS", clickIntent.toString()));


                String title = (String) AgentConfig.context.getApplicationInfo().loadLabel(AgentConfig.context.getPackageManager());
                String message = msgJson.getString("m");

                int notiId = 1;
                // Uses the current milliseconds, cut to int, as the request code, so each
                // notification normally gets its own PendingIntent instead of updating an earlier
                // one.
                int clickRC = (int) System.currentTimeMillis();
                PendingIntent contentIntent = PendingIntent.getActivity(AgentConfig.context,
                        clickRC, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(AgentConfig.context)
                        .setSmallIcon(AgentConfig.context.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(contentIntent);

                if (opt.getUseVibrate())
                    notiBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                // setDefaults replaces earlier flags rather than adding to them, so this branch
                // sets sound and vibration together when both are enabled.
                if (opt.getUseSound())
                    notiBuilder.setDefaults(opt.getUseVibrate()
                            ? Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                            : Notification.DEFAULT_SOUND);


                NotificationManager notiManager = (NotificationManager) AgentConfig.context.getSystemService(Context.NOTIFICATION_SERVICE);

                String imgUrl = "";
                // The image URL is optional; without it an empty string is passed and no download
                // happens.
                if (msgJson.has("imgUrl")) imgUrl = msgJson.getString("imgUrl");

                // The download runs synchronously on the calling thread, while the wake lock is
                // held.
                Bitmap bitmap = downloadImage(imgUrl);

                if (bitmap != null) {
                    Notification notification = new NotificationCompat.BigPictureStyle(notiBuilder)
                            .setBigContentTitle(title)
                            .setSummaryText(message)
                            .bigPicture(bitmap)
                            .build();

                    notiManager.notify(notiId, notification);
                    CbsLog.debug("BigPictureStyle Image Noti..");

                    // The bitmap is recycled only after notify has built and posted the
                    // notification.
                    bitmap.recycle();

                } else {
                    CbsLog.debug("Default Text Noti..No Image");
                    // Same fixed id as the picture branch, so a new notification replaces the
                    // previous one.
                    notiManager.notify(notiId, notiBuilder.build());
                }

                CampaignPrefs prefs = new CampaignPrefs();
                prefs.putString("lastPushCampaignKey", msgJson.getString("k"));
                // Stores this campaign as the last one pushed and clears the earlier click key.
                prefs.putString("preClickCampaignKey", "");

            } catch (Exception e) {
                CbsLog.logException(e);
            }

            // The catch absorbs every Exception, so the wake lock is released after failures as
            // well.
            releaseWakeLock();
        } else {
            CbsLog.debug("노티사용 : " + opt.getUseNotificationBar());
            CbsLog.debug("노티클래스 : " + opt.getNotiClass());
        }
    }
}
