/*
 * Stores a do-not-disturb window as a start and end Time plus an on/off flag, and decides from the
 * current clock time whether the window is in force. Times are compared as HHMM integers.
 */
package com.vallatia.lib.set;

import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.util.GatewayDateUtils;

import java.util.Locale;

public class Ban {
    private boolean enabled = false;
    private Time startTime = new Time(0, 0);
    private Time endTime = new Time(0, 0);

    public Time getEndTime() {
        return endTime;
    }

    public Time getStartTime() {
        return startTime;
    }

    /**
     * 방해금지 동작중 여부
     */
    public boolean isBanned() {
        if (!enabled) {
            // Do not use ban
            return false;
        }
        boolean result = false;
        // The current time is reduced to HHMM (20:45 becomes 2045), so it compares directly with
        // getHHMM of both ends.
        int currTime = GatewayDateUtils.getHourMinute(System.currentTimeMillis());
        int startTimeAsInt = startTime.getHHMM();
        int endTimeAsInt = endTime.getHHMM();
        CbsLog.debug(String.format(Locale.getDefault(),
                "방해금지설정값 => startTime : %d, endTime : %d , currTime : %d", startTimeAsInt, endTimeAsInt, currTime));
        // A start later than the end means the window crosses midnight. With 2030 to 1000, a
        // current 0730 or 2100 is inside the window and 1200 is not. Both ends are inclusive.
        if (startTimeAsInt > endTimeAsInt) {        // start time : 금일,  end time : 익일
            if (currTime <= endTimeAsInt || currTime >= startTimeAsInt) {
                // Active : 2030 ~ 1000                 # 2030금일부터 ~ 1000익일
                // Not active : 1010 ~ 2020             # 1010금일부터 ~ 2020금일
                CbsLog.debug("방해금지 동작 중 : 금일 ~ 익일");
                result = true;
            }
        } else if (endTimeAsInt > startTimeAsInt) {  // start time : 금일,  end time : 금일
            if (startTimeAsInt <= currTime && currTime <= endTimeAsInt) {
                // Active : 1300 ~ 1400
                CbsLog.debug("방해금지 동작 중 : 금일 ~ 금일");
                result = true;
            }
        }
        return result;
    }

    /**
     * 방해금지 사용 여부
     */
    public boolean isUse() {
        return enabled;
    }

    /**
     * This overload and setStartTime(int, int) mutate the existing Time in place, so a Time passed
     * earlier to the Time setter is changed too.
     */
    public void setEndTime(int hour, int minute) {
        endTime.setHour(hour);
        endTime.setMinute(minute);
    }

    public void setEndTime(Time value) {
        endTime = value;
    }

    public void setStartTime(int hour, int minute) {
        startTime.setHour(hour);
        startTime.setMinute(minute);
    }

    public void setStartTime(Time value) {
        startTime = value;
    }

    public void setUse(boolean value) {
        enabled = value;
    }
}
