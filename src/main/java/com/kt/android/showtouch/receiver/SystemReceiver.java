/*
 * Reacts to device state broadcasts. Boot and close-system-dialogs actions are only logged. User
 * unlock reopens a pending soft keyboard held in MocaConstants and then clears it. Screen on and
 * screen off each read the push setting from the settings database and start the push client
 * service when it is "Y".
 */
package com.kt.android.showtouch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

/**
 * 화면이 켜지거나 잠금이 되었을 때 동작하는 Receiver
 */
public class SystemReceiver extends BroadcastReceiver {

    private Context context;

    /** 로그 태그 */
    private final String tag = "MOCA_Wallet SystemReceiver";

    private final String bootCompletedAction = Intent.ACTION_BOOT_COMPLETED;
    private final String closeSystemDialogsAction = Intent.ACTION_CLOSE_SYSTEM_DIALOGS;
    private final String userPresentAction = Intent.ACTION_USER_PRESENT;
    private final String screenOnAction = Intent.ACTION_SCREEN_ON;
    private final String screenOffAction = Intent.ACTION_SCREEN_OFF;

    private final int actionCodeBoot = 0;
    private final int actionCodeClose = 1;
    private final int actionCodeUserPresent = 2;
    private final int actionCodeScreenOn = 3;
    private final int actionCodeScreenOff = 4;

    /**
     * Static, so the value is shared by every receiver instance; this class only logs it.
     */
    public static int UNLOCK_FLAG = 0;
    
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v(tag, intent.getAction());
		Log.v(tag, "UNLOCK_FLAG : " + UNLOCK_FLAG);
		this.context = context;
		
        if (intent.getAction().equals(bootCompletedAction)) {
			Log.v(tag, "ACTION_BOOT_COMPLETED");
		} else if (intent.getAction().equals(closeSystemDialogsAction)) {
			Log.v(tag, "ACTION_CLOSE_SYSTEM_DIALOGS");
		} else if (intent.getAction().equals(userPresentAction)) {
			Log.v(tag, "ACTION_USER_PRESENT");
		    MocaConstants constants = MocaConstants.getInstance(context);
            // A non-null context marks a pending request to show the keyboard once the user
            // unlocks.
            if(constants.keyboardOpenmContext != null) {
                try {
                    Func.showKeyboard(constants.keyboardOpenmContext);
                } catch(Exception e) {
                    return;
        		}finally {
                    constants.keyboardOpenmContext = null;
                }
            }
		} else if(intent.getAction().equals(screenOnAction)) {
		    SettingDbAdapter adapter = new SettingDbAdapter(context);
			// The adapter is opened just for this one read and closed before the service start, so
			// no database handle outlives the broadcast.
			adapter.open();
			String push_yn="";
			push_yn = adapter.getSettings().getPushYn();
			adapter.close();
			// Only an exact "Y" starts the service; null, empty, "y" or any other value skips it.
			if(push_yn != null && push_yn.equals("Y")) {
				try{	
				    Intent intentPns = new Intent("com.ktpns.pa.send.CLIENT_START");
					context.startService(intentPns);
				}catch(Exception e){
				}
			}
		} else if(intent.getAction().equals(screenOffAction)) {
			// Same check as screen-on, so either screen transition can start the push client.
			SettingDbAdapter adapter = new SettingDbAdapter(context);
			adapter.open();
			String push_yn="";
			push_yn = adapter.getSettings().getPushYn();
			adapter.close();
			if(push_yn != null && push_yn.equals("Y")) {
				try{
				    Intent intentPns = new Intent("com.ktpns.pa.send.CLIENT_START");
					context.startService(intentPns);
				}catch(Exception e){
				}			
			}
		}
	}
}
