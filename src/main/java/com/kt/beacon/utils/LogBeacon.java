/*
 * Static logging helpers under the "ktbeacon" tag, each gated by constant switches. All three
 * switches are false, so no log line or toast is ever produced. When time display is on, each
 * message gets a millisecond timestamp prefix.
 */
package com.kt.beacon.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;

public final class LogBeacon {

    public static final String ENTER = "\n";
    private static final Boolean logEnabled = false;
    private static final Boolean showLogTime = false;
    private static final Boolean toastEnabled = false;

    public static final void i(String message) {
        if (logEnabled) {
            Log.i("ktbeacon", formatLogMessage(message));
        }
    }

    public static final void d(String message) {
        if (logEnabled) {
            Log.d("ktbeacon", formatLogMessage(message));
        }
    }

    public static final void e(String message) {
        if (logEnabled) {
            Log.e("ktbeacon", formatLogMessage(message));
        }
    }

    public static final void w(String message) {
        if (logEnabled) {
            Log.w("ktbeacon", formatLogMessage(message));
        }
    }

    /**
     * Adds a label for the device-to-server direction and logs at debug level; toDevice does the
     * same for the other direction.
     */
    public static final void toServer(String message) {
        if (logEnabled) {
            d("단말 --> 서버 전달" + ENTER + message);
        }
    }

    public static final void toDevice(String message) {
        if (logEnabled) {
            d("서버 --> 단말 전달" + ENTER + message);
        }
    }

    /**
     * Current wall-clock time in milliseconds since the epoch, read through Calendar.
     */
    public static final Long requestLogTime() {
        Calendar mCal = Calendar.getInstance();
        return mCal.getTimeInMillis();
    }

    private static String formatLogMessage(String message) {
        StringBuilder sb = new StringBuilder();
        // With showLogTime on, a message becomes the millisecond time, then " / ", then the
        // message.
        sb.append(showLogTime ? requestLogTime() + " / " : "");
        sb.append(message);
        return sb.toString();
    }

    /**
     * log Toast
     */
    public static void Toast(Context context, String message) {
        // Gated like the log methods, so nothing is shown while toastEnabled is false.
        if (toastEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
