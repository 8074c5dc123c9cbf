/*
 * Wraps one private SharedPreferences file with a setter and getter per key for the event's title,
 * id, start and end dates, close type and close date. Each setter opens its own editor and commits
 * at once, so writes are synchronous and setting several values costs one disk write per call.
 */
package com.kt.android.showtouch.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores event popup settings in the "CLiP_EVENT_DATA" SharedPreferences.
 */
public class EventPreference
{
    // EVENT Config

    private SharedPreferences preferences;

    /**
     * getSharedPreferences returns the same shared object for a given name within the process, so
     * separate EventPreference instances see each other's writes.
     */
    public EventPreference(Context context)
    {
        preferences = context.getSharedPreferences("CLiP_EVENT_DATA", Context.MODE_PRIVATE);
    }

    public void set_EventTitle(String title)
    {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString("EVENT_TITLE", title);
        preferencesEditor.commit();
    }

    public String get_EventTitle()
    {
        // Returns an empty string when no title was stored; the date getters do the same.
        return preferences.getString("EVENT_TITLE", "");
    }

    public void set_EventId(int id)
    {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt("EVENT_ID", id);
        preferencesEditor.commit();
    }

    public int get_EventId()
    {
        // Returns 0 when no id has been stored.
        return preferences.getInt("EVENT_ID", 0);
    }

    public void set_StartDate(String value)
    {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString("EVENT_START_DATE", value);
        preferencesEditor.commit();
    }

    public String get_StartDate()
    {
        return preferences.getString("EVENT_START_DATE", "");
    }

    public void set_EndDate(String value)
    {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString("EVENT_END_DATE", value);
        preferencesEditor.commit();
    }

    public String get_EndDate()
    {
        return preferences.getString("EVENT_END_DATE", "");
    }

    public void set_CloseType(boolean value)
    {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("EVENT_CLOSE_TYPE", value);
        preferencesEditor.commit();
    }

    public boolean get_CloseType()
    {
        return preferences.getBoolean("EVENT_CLOSE_TYPE", false);
    }
    
    public void set_CloseDate(long value)
    {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putLong("EVENT_CLOSE_DATE", value);
        preferencesEditor.commit();
    }

    public long get_CloseDate()
    {
        // Returns 0 when no close date has been stored; the value is kept as a raw long and not
        // interpreted here.
        return preferences.getLong("EVENT_CLOSE_DATE", 0);
    }
    
}
