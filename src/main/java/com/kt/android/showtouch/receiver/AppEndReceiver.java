package com.kt.android.showtouch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rcm.android.util.Log;

/**
 * <pre>
 * 앱 종료 Action을 수신하는 Receiver이다.
 * </pre>
 */
public class AppEndReceiver extends BroadcastReceiver {

    /**
     * 작업 Action 명
     */
    public static final String ACTION = "com.kt.android.showtouch.FINISH";

    /**
     * 로그 tag
     */
    final String tag = "AppEndReceiver";
	/**
	 * 종료 Action을 수신했을 때 로그를 남긴다.
	 */
    @Override
	public void onReceive(Context context, Intent intent) {
		
		// Only logs the broadcast. onReceive runs on the main thread, so any work added here must
		// stay short.
		Log.d(tag, "onReceive");
		
		// 빈 루프
		for(int i=0; i < 10000; i++) {
		}
	}
}
