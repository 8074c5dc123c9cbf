/*
 * Keeps at most one loading dialog per string key in a shared singleton, so separate callers can
 * open and close the same dialog by key.
 */
package com.kt.android.showtouch.util;

import android.content.Context;

import com.kt.android.showtouch.manager.LoadingDialog;
import com.rcm.android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProgressUtil {
	private final String tag = getClass().getSimpleName();
	
	private static ProgressUtil instance = null;
	private Map<String, LoadingDialog> dialogs = null;
	
	
	private ProgressUtil(){
		dialogs = new ConcurrentHashMap<String, LoadingDialog>();
	}
	
	public static ProgressUtil getInstance(){
		if(instance == null)
			instance = new ProgressUtil();
		return instance;
	}
	
	/**
	 * An existing dialog for the key is shown again if hidden and returned; the context is used
	 * only when the key has no dialog yet.
	 */
	public LoadingDialog openProgress(Context context, String key){
		
		LoadingDialog dialog = dialogs.get(key);
		
		if(dialog == null){
			Log.d(tag, "new open progress");
			dialog = new LoadingDialog(context, null);
			if(!dialog.isShowing())
				dialog.show();
			dialogs.put(key, dialog);
		} else {
			Log.d(tag, "already open progress");
			if(!dialog.isShowing())
				dialog.show();
		}
		
		return dialog;
	}
	
	/**
	 * Removes the key before dismissing, so closing an unknown or already closed key only logs.
	 */
	public void closeProgress(String key){
		LoadingDialog dialog = dialogs.remove(key);
		
		if(dialog == null){
			Log.d(tag, "already close progress");
		} else {
			dialog.dismiss();
			Log.d(tag, "close progress");
		}
	}
	
	public boolean existProgress(String key){
		LoadingDialog dialog = dialogs.get(key);
		return dialog == null ? false : true;
	}
	
}
