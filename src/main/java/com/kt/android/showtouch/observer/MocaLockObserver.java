package com.kt.android.showtouch.observer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.rcm.android.util.Log;

/**
 * 화면 꺼짐/켜짐 수신기 (앱 잠금용). 앱 잠금을 쓰는 중에 화면이 꺼지면 잠금 상태로 두어
 * 다음 onResume 에서 비밀번호 화면을 띄우게 한다.
 */
public class MocaLockObserver extends BroadcastReceiver
{
	private static final String TAG = MocaLockObserver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(TAG, "[onReceive] " + action);

		// 등록한 Activity 가 context 로 들어온다.
		if (Intent.ACTION_SCREEN_OFF.equals(action) && context instanceof Activity) {
			MocaMticUtil mticUtil = MocaMticUtil.getInstance(context);
			if (mticUtil.UseApplicationLock((Activity) context)) {
				mticUtil.setScreenLockStatus(true);
			}
		}
	}
}
