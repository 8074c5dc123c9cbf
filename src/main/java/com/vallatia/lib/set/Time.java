/*
 * Stores an hour and minute for the do-not-disturb window and converts them to an HHMM int, a
 * display string and JSON.
 */
package com.vallatia.lib.set;

import com.vallatia.lib.common.log.CbsLog;

import org.json.JSONObject;

public class Time {
    // 방해금지 시간 저장

    private int hour = 0;
    private int minute = 0;

    public Time(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Parses JSON text with hour and minute keys. If parsing fails, the error is logged and both
     * values stay 0.
     */
    public Time(String data) {
        try {
            JSONObject json = new JSONObject(data);
            this.hour = json.getInt("hour");
            this.minute = json.getInt("minute");
        } catch (Exception e) {
            CbsLog.logException(e);
        }
    }

    /**
     * Get time as HHMM int
     */
    public int getHHMM() {
        // 20:30 gives 2030. Values are not range-checked, so 10:75 gives 1075.
        return hour * 100 + minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Return hour & minute 24h format string
     *
     * @return hour:minute
     */
    public String getTime24H() {
        // No zero padding is added, so 9:05 appears as 9:5.
        return hour + ":" + minute;
    }

    public void setHour(int value) {
        hour = value;
    }

    public void setMinute(int value) {
        minute = value;
    }

    /**
     * Returns null if any put fails.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("hour", hour);
            json.put("minute", minute);
        } catch (Exception e) {
            CbsLog.logException(e);
            json = null;
        }
        return json;
    }
}
