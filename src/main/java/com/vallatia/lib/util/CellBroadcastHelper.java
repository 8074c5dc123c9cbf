/*
 * Turns reception of a fixed range of cell broadcast channels on or off for the default SMS
 * subscription. The channel calls are looked up by reflection, first as three-int methods and, if
 * that lookup fails, as two-int methods. enableChannel disables the range before enabling it,
 * while disableChannel disables it twice. Both pick their SmsManager the same way through
 * getDefaultSubId, and they report failures only to the log, never to the caller.
 */
package com.vallatia.lib.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import com.vallatia.lib.common.log.CbsLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Only static members and a private constructor, so it is used without instances.
 */
public class CellBroadcastHelper {

    /**
     * 활성화/비활성화할 CBS 채널 범위 [시작, 끝]
     */
    final static int[] channelRange = {40960, 45055};

    private CellBroadcastHelper() {
    }

    /**
     * 지정된 범위의 CBS 채널을 비활성화한 뒤 다시 활성화합니다.
     */
    public static void enableChannel() {
        // From API 22, uses the manager for the default SMS subscription when one is found.
        // getDefaultSubId returns -1 on failure, and the ">= 0" check then falls back to the
        // platform default manager.
        SmsManager sms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int defaultSubId = getDefaultSubId();
            if (defaultSubId >= 0) {
                sms = SmsManager.getSmsManagerForSubscriptionId(defaultSubId);
            } else {
                sms = SmsManager.getDefault();
            }
        } else {
            sms = SmsManager.getDefault();
        }

        // Any failure below is logged, so callers cannot tell whether the channels actually
        // changed.
        try {
            Class smsClz = SmsManager.class;
            //disable all channel in range.
            Method disableRange = smsClz.getMethod("disableCellBroadcastRange",
                    int.class,
                    int.class,
                    int.class);

            // Passes 0 as the third argument to both the disable and enable calls. The range is
            // cleared before it is enabled.
            disableRange.invoke(sms, channelRange[0], channelRange[1], 0);

            //enable channel.
            Method enableRange = smsClz.getMethod("enableCellBroadcastRange",
                    int.class,
                    int.class,
                    int.class);
            //call first time
            enableRange.invoke(sms, channelRange[0], channelRange[1], 0);
            //call second time
            Object ret = enableRange.invoke(sms, channelRange[0], channelRange[1], 0);

            // Only the return value of the second enable call is logged; the first call's result
            // is discarded.
            CbsLog.debug("Try to CBS enable on [" + channelRange[0] + "~" + channelRange[1] + "] : " + ret);

        } catch (NoSuchMethodException e) {
            // Reached when either three-argument lookup fails. If only the enable lookup was
            // missing, the three-argument disable has already run once before this two-argument
            // path runs.
            try {
                //fall back to the two-argument methods
                Class smsClz = SmsManager.class;
                Method disableRange = smsClz.getMethod("disableCellBroadcastRange",
                        int.class,
                        int.class);

                disableRange.invoke(sms, channelRange[0], channelRange[1]);

                Method enableRange = smsClz.getMethod("enableCellBroadcastRange",
                        int.class,
                        int.class);
                enableRange.invoke(sms, channelRange[0], channelRange[1]);
                Object ret = enableRange.invoke(sms, channelRange[0], channelRange[1]);

                CbsLog.debug("Try to CBS enable on [" + channelRange[0] + "~" + channelRange[1] + "] : " + ret);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
                CbsLog.warn("enableCellBroadcastRange() fail - Android " + Build.VERSION.RELEASE);
                CbsLog.logException(ex);
            }

        } catch (InvocationTargetException | IllegalAccessException e) {
            CbsLog.warn("enableCellBroadcastRange() fail - Android " + Build.VERSION.RELEASE);
            CbsLog.logException(e);
        }
    }

    /**
     * 지정된 범위의 CBS 채널을 비활성화합니다.
     */
    public static void disableChannel() {
        SmsManager sms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int defaultSubId = getDefaultSubId();
            if (defaultSubId >= 0) {
                sms = SmsManager.getSmsManagerForSubscriptionId(defaultSubId);
            } else {
                sms = SmsManager.getDefault();
            }
        } else {
            sms = SmsManager.getDefault();
        }

        Class smsClz = SmsManager.class;
        try {
            //try disable twice!
            Method disableRange = smsClz.getMethod("disableCellBroadcastRange",
                    int.class,
                    int.class,
                    int.class);
            // The same disable call is made twice in a row. A failure in the first call skips the
            // second.
            disableRange.invoke(sms, channelRange[0], channelRange[1], 0);
            disableRange.invoke(sms, channelRange[0], channelRange[1], 0);

            CbsLog.debug("CBS channel disabled");

        } catch (NoSuchMethodException e) {
            // Same two-step fallback as enableChannel, but with disable calls only.
            try {
                //fall back to the two-argument method
                Method disableRange = smsClz.getMethod("disableCellBroadcastRange",
                        int.class,
                        int.class);

                disableRange.invoke(sms, channelRange[0], channelRange[1]);
                disableRange.invoke(sms, channelRange[0], channelRange[1]);

                CbsLog.debug("CBS channel disabled");
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
                CbsLog.warn("disableCellBroadcastRange() fail - Android " + Build.VERSION.RELEASE);
                CbsLog.logException(ex);
            }
        } catch (InvocationTargetException | IllegalAccessException e) {
            CbsLog.warn("disableCellBroadcastRange() fail - Android " + Build.VERSION.RELEASE);
            CbsLog.logException(e);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static int getDefaultSubId() {
        try {
            // Static method, so invoke gets a null receiver. The boxed result is unboxed by the
            // int cast.
            return (int) SubscriptionManager.class.getMethod("getDefaultSmsSubId").invoke(null);

        } catch (NoSuchMethodException e) {
            CbsLog.logException(e);
        } catch (InvocationTargetException e) {
            CbsLog.logException(e);
        } catch (IllegalAccessException e) {
            CbsLog.logException(e);
        }

        // -1 means no subscription id, and callers then use SmsManager.getDefault().
        return -1;
    }


}
