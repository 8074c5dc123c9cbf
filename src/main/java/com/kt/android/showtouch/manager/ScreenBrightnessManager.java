/*
 * Raises an activity window's brightness to full and can restore the value the window had when
 * this manager was created. The constructor captures the window's screenBrightness once.
 * setMaximumBrightness writes 1.0 and rollbackBrightness writes the captured value back, each
 * through getAttributes and setAttributes so that the window applies the change.
 */
package com.kt.android.showtouch.manager;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.rcm.android.util.Log;

public class ScreenBrightnessManager {

	private Context context;
	private Activity activity;
	private float originalBrightness;
	final String tag = "ScreenBrightnessManager";
	WindowManager.LayoutParams layoutParams;
	
	public ScreenBrightnessManager(Context context) {
		this.context = context;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		activity = (Activity) this.context;
		layoutParams = activity.getWindow().getAttributes();
		
		// Captured only once, and setMaximumBrightness does not change it, so a rollback always
		// returns to this construction-time value.
		originalBrightness = layoutParams.screenBrightness;
		Log.d(tag, "mCurrentBrightness : " + originalBrightness);
	}
	
	//restore brightness
	public void rollbackBrightness() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = originalBrightness;
		Log.d(tag, "brightness : " + lp.screenBrightness);
		activity.getWindow().setAttributes(lp);
		Log.d(tag, "brightness : " + lp.screenBrightness);
	}

	//set window level to maximum
	public void setMaximumBrightness() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// 1.0f is the highest window brightness, and while it is set it overrides the system
		// brightness setting for this window.
		lp.screenBrightness = 1.0f;
		Log.d(tag, "brightness : " + lp.screenBrightness);
		activity.getWindow().setAttributes(lp);
		Log.d(tag, "brightness : " + lp.screenBrightness);
	}
}
