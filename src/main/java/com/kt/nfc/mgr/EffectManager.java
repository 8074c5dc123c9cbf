/*
 * Gives tagging feedback through one lazily created shared instance. Its constructor loads a sound
 * into a SoundPool and reads the NfcDB alarm setting, defaulting to enabled. play stays silent
 * when disabled or when the call state is not idle. Otherwise it plays the sound (only on SDK 10
 * and below) and then vibrates for 500 ms.
 */
package com.kt.nfc.mgr;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.kt.nfc.mgr.db.NfcDB;
import com.rcm.android.util.Log;

public class EffectManager {
	private static EffectManager instance;
	
	private SoundPool soundPool;
	private int soundId;
	private boolean alarmEnabled;
	
	/**
	 * Only the first caller's context builds the instance; later contexts are ignored here.
	 */
	public static EffectManager get(Context context){
		if(instance == null){
			instance = new EffectManager(context);
		}
		return instance;
	}
	
	private EffectManager(Context context){
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(context, R.raw.successful_tagging, 1);
		
		alarmEnabled = "Y".equals(NfcDB.get(context).getSetting("alarm", "Y"));
	}
	
	public void play(Context context){
		if (alarmEnabled) {
			TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyMgr != null && telephonyMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
				// busy
				Log.d(Const.LOG_TAG, "Tagging sound or vibration is ignored because phone is busy.");
			} else {
				if (Build.VERSION.SDK_INT <= 10) {
					playSound(context, 100);
				}
				vibrate(context);
			}
		}
	}
	
	protected void vibrate(Context context) {
    	Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    	vb.vibrate(500);
    }
    
    protected void playSound(Context context, int vol){
		// A vol of 100 maps to full volume 1.0 on both channels, and the sound plays once at
		// normal rate.
		float v = (float)vol/100;
		soundPool.play(soundId, v, v, 0, 0, 1);
    }
    
    public void setEnabled(boolean enabled){
    	this.alarmEnabled = enabled;
    }
}
