package com.kt.beacon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.ArrayList;

public class AlarmState {
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private String action;
    private int interval;
    private String tag;
    private ArrayList<Integer> values = new ArrayList<Integer>();

    /**
     * @return the alarmManager
     */
    public AlarmManager getAlarmManager() {
        return alarmManager;
    }

    /**
     * @param alarmManager
     *            the alarmManager to set
     */
    public void setAlarmManager(AlarmManager alarmManager) {
        this.alarmManager = alarmManager;
    }

    /**
     * @return the pendingIntent
     */
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /**
     * @param pendingIntent
     *            the pendingIntent to set
     */
    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * @param action
     *            the action to set
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * @return the interval
     */
    public int getInterval() {
        return interval;
    }

    /**
     * @param interval
     *            the interval to set
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * @return the tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return the values
     */
    public ArrayList<Integer> getValues() {
        return values;
    }

    /**
     * @param value
     *            the value to add
     */
    public void addValue(int value) {
        this.values.add(value);
    }

}
