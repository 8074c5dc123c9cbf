/*
 * Stand-in for the vendor utility jar's preference wrapper (com.rcm.android.util, not served by
 * any registry): one named SharedPreferences file, each put written at once.
 */
package com.rcm.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preparence {

	private final SharedPreferences prefs;

	public Preparence(Context context, String name, int mode) {
		this.prefs = context.getSharedPreferences(name, mode);
	}

	public String getPrefrenceData(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public int getPrefrenceData(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public boolean getPrefrenceData(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public long getPrefrenceData(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public void putPrefrenceData(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putPrefrenceData(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putPrefrenceData(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putPrefrenceData(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
