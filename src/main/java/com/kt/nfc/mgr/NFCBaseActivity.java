/*
 * Adds an app-lock check and a permission gate for subclasses to inherit. onStop marks a lock as
 * pending when the app-lock setting is "Y" and the top task is judged to belong outside this app.
 * The next onResume then launches the password screen with request code 400, provided no password
 * fragment is showing. onActivityResult clears the wait on RESULT_OK; on any other result it sends
 * local "CLOSE" and "KILL" broadcasts and finishes. onStart calls AppPermissionUtil.killProcess
 * when Func.isDeviceMarshmallow() holds and not all permissions are available.
 */
package com.kt.nfc.mgr;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.List;

import unnamed.BaseActivityFinishReceiver;

public class NFCBaseActivity extends Activity {

	// local final
	private final String logTag = "NFCBaseActivity";
	/**
	 * Request code for the password screen. onResume passes the literal 400, which must stay equal
	 * to this value or onActivityResult's case will never match.
	 */
	private final int appLockRequestCode = 400;

	// local value
	private Context context;
	private MocaConstants mocaConstants;
	/**
	 * Set by onStop when the app went to the background with the lock on. Consumed by the next
	 * onResume that actually launches the password screen.
	 */
	private boolean lockPending = false; // flag
	/**
	 * True from the password screen's launch until its result arrives. onActivityResult acts on
	 * request 400 only while this is set.
	 */
	private boolean awaitingUnlock = false; // flag
	private MocaMticUtil mticUtil;

	//finish
	private BroadcastReceiver closeReceiver = new BaseActivityFinishReceiver(this);

	@Override
	protected void onResume() {
		super.onResume();
		//lockscreen
		SettingsBean setting = SettingDbAdapterUtil.getSettings(context);
		// The launch is skipped while MocaMticPasswordFragment.fragment is non-null, so a password
		// fragment already present is not doubled. lockPending is cleared only when the setting is
		// still "Y"; otherwise it stays pending for a later resume.
		if (MocaMticPasswordFragment.fragment == null && lockPending == true) {
			if (setting.getAppLockYn().equals("Y")) { //패턴사용중이면
				mticUtil.startPasswordActivity(this, context, 400, logTag);
				lockPending = false;
				awaitingUnlock = true;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so a permission revoked while the app was away reaches killProcess
		// before the screen is used.
		if (Func.isDeviceMarshmallow()) {
			if (AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()) == false) {
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
	}

	@Override
	protected void onStop() {
		Log.d(logTag, "onStop");
		super.onStop();
		// mocaConstants is assigned in onCreate and again here. onActivityResult reads it for logging.
		mocaConstants = MocaConstants.getInstance(this);
		//어플락 사용 중이고 앱이 백그라운드로 갔을 때만 잠금
		SettingsBean setting = SettingDbAdapterUtil.getSettings(context);
		// The null checks cover a missing settings row or a missing lock flag. The lock is armed
		// only when the flag equals "Y" and the top task is judged outside this app.
		if (setting != null && setting.getAppLockYn() != null &&  setting.getAppLockYn().equals("Y")) {
			if (isApplicationBroughtToBackground()) {
				Log.d(logTag, "Success getting set infomation!!");
				Log.d(logTag, "start lock activity!!");
				lockPending = true;
			}
		}
	}

	/**
	 * Reads only the most recent running task and returns true when its top activity is in another
	 * package and Func.getTopActivityName matches none of the excluded names. An empty task list
	 * gives false.
	 */
	public boolean isApplicationBroughtToBackground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			Log.w(logTag,"topActivity.getPackageName() : "+topActivity.getPackageName());
			Log.w(logTag,"getPackageName() : "+this.getPackageName());
			Log.w(logTag,"getClassName() : "+topActivity.getClassName());
			Log.w(logTag,"Func.getTopActivityName(mContext) : "+Func.getTopActivityName(context));

			// && binds tighter than ||, so the finsky test stands on its own. A top activity name
			// containing com.google.android.finsky returns true even though it also contains
			// com.google, and even when the package is this app's.
			if (topActivity.getPackageName().equals(this.getPackageName()) == false // 이 앱의 패키지가 아닌것
			 && !Func.getTopActivityName(context).contains("AppLockActivity")
              && !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity")
              && !Func.getTopActivityName(context).contains("PasswordActivity")
              && !Func.getTopActivityName(context).contains("android.settings")
              && !Func.getTopActivityName(context).contains("camera")
              && !Func.getTopActivityName(context).contains("com.google")
              && !Func.getTopActivityName(context).contains("gallery")
              || Func.getTopActivityName(context).contains("com.google.android.finsky")) // 구글플레이는 백그라운드로 처리
			{
				Log.w(logTag,"isApplicationBroughtToBackground true");
				return true;
			}

		} else {
			Log.w(logTag,"isApplicationBroughtToBackground false");
		}
		return false;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag, "NFCBaseActivity onCreate");

		// context must be set here because onResume and onStop read settings through it. mticUtil
		// and mocaConstants are likewise needed later by onResume and onActivityResult.
		context = this;
		mticUtil = MocaMticUtil.getInstance(context);
		mocaConstants = MocaConstants.getInstance(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(logTag, "onActivityResult");
		Log.d(logTag, "requestCode : " + requestCode);
		Log.d(logTag, "g.passwdResult : " + mocaConstants.passwdResult);
		switch (requestCode) {
			case appLockRequestCode:
				Log.d(logTag, "APP_LOCK");
				//AppLockActivity로 부터 결과를 받으면
				if (awaitingUnlock) {
					if (resultCode == RESULT_OK) {   //인증을 성공하면 다시 Activity 실행
						Log.d(logTag, "RESULT_OK");
						awaitingUnlock = false;
					} else {
						Log.d(logTag, "RESULT_CANCEL");
						// Any non-OK result sends "CLOSE" and then "KILL" through
						// LocalBroadcastManager to whatever receivers listen for those actions.
						// This activity then finishes.
						Intent closeIntent = new Intent("CLOSE");
						LocalBroadcastManager.getInstance(context).sendBroadcast(closeIntent);

						Intent killIntent = new Intent("KILL");
						LocalBroadcastManager.getInstance(context).sendBroadcast(killIntent);

						finish();
					}
				}
				break;
		}
	}
}
