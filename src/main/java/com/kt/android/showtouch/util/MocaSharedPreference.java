/*
 * Wraps a private preferences file named after the class with typed get and set methods, each
 * setter writing one key and committing at once. The static helpers use the app's default
 * preferences file instead, so keys written through them are not visible to the instance getters.
 */
package com.kt.android.showtouch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixdedor.mobilecard.hce.util.Log;

public class MocaSharedPreference {
	private final String tag = MocaSharedPreference.class.getSimpleName();
	private SharedPreferences preferences;

	private static MocaSharedPreference instance;
	
	public MocaSharedPreference(Context context){
		preferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
	}
	
	/**
	 * Created lazily from the first caller's context; later context arguments are ignored.
	 */
	public static MocaSharedPreference getInstance(Context context){
		if(instance == null)
			instance = new MocaSharedPreference(context);
		return instance;
	}
	
	/**
	 * Removes every key in this class's file, not in the default preferences.
	 */
	public void initialize(){
		SharedPreferences.Editor preEditor = preferences.edit();
		preEditor.clear();
		preEditor.commit();
	}
	
	/**
	 * commit() writes synchronously on the calling thread.
	 */
	public void setPrefString(String key,  String val) {
		Log.d(tag, "setPrefBool : "+ key + " : " + val);
		SharedPreferences.Editor preEditor = preferences.edit();
		preEditor.putString(key, val);
		preEditor.commit();
	}
	
	/**
	 * Missing keys read as an empty string; the int, long and float getters without a default
	 * return 0.
	 */
	public String getPrefString(String key) {
		return preferences.getString(key, "");
	}

	public void setPrefBool(String key,  boolean val) {
		Log.d(tag, "setPrefBool : "+ key + " : " + val);
		SharedPreferences.Editor preEditor = preferences.edit();
		preEditor.putBoolean(key, val);
		preEditor.commit();
	}

	public boolean getPrefBool(String key, boolean defaultVal) {
		return preferences.getBoolean(key, defaultVal);
	}
	
	public void setPrefInt(String key, int val) {
		SharedPreferences.Editor preEditor = preferences.edit();
		preEditor.putInt(key, val);
		preEditor.commit();
	}

	public int getPrefInt(String key) {
		return preferences.getInt(key, 0);
	}	

	public int getPrefInt(String key, int defaultVal) {
		return preferences.getInt(key, defaultVal);
	}	
	
	public void setPrefLong(String key,  long val) {
		SharedPreferences.Editor preEditor = preferences.edit();
		preEditor.putLong(key, val);
		preEditor.commit();
	}
	
	public long getPrefLong(String key) {
		return preferences.getLong(key, 0);
	}
	
	 public void setPrefFloat(String key,  float val) {
		 SharedPreferences.Editor preEditor = preferences.edit();
		 preEditor.putFloat(key, val);
		 preEditor.commit();
	}

	 public float getPrefFloat(String key) {
		 return preferences.getFloat(key, 0);
	}

	 public static final String KEY_HEAD_PHOTO = "pref_photo";
	 
	 /**
	  * Returns null when no photo key has been stored in the default preferences.
	  */
	 public static String getHeadPhote(Context context) {
		 return getDefaultPreferences(context).getString(KEY_HEAD_PHOTO, null);
	 }
	 
	 private static SharedPreferences getDefaultPreferences (Context context) {
		 return PreferenceManager.getDefaultSharedPreferences(context);
	 }
	 
	 /**
	  * The caller must commit or apply the returned editor for changes to persist.
	  */
	 public static SharedPreferences.Editor getEditor(Context context) {
		 return getDefaultPreferences(context).edit();
	 }	 
	
}
