package com.kt.android.showtouch.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.Log;

public class BootReceiver extends BroadcastReceiver {
	private static final String tag = BootReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// O2O 서비스 실행여부 확인
			if (!isServiceRunningCheck(context)) {
				ComponentName serviceName = new ComponentName(context.getPackageName(), O2OService.class.getName());
				// startService returns null when the service cannot be found, and that case is
				// only logged.
				ComponentName comp = context.startService(new Intent().setComponent(serviceName));
				if (comp == null) {
					Log.d(tag, "Could not start service " + serviceName.toString());
				}
			}

			// WiFi 스캔 서비스를 시작한다.
			Intent sub_service = new Intent(context, WifiScanService.class);
			context.startService(sub_service);
			
			// 부팅 시 위젯이 켜져 있으면 위젯 UI를 다시 표시한다.
			if (android.os.Build.VERSION.SDK_INT >= 17 && WidgetNotification.getWidgetStatus(context)) {
				WidgetNotification.showWidgetFromUI(context);
			}
		}
	}

	/**
	 * <pre>
	 * O2O 서비스가 실행 되고 있는지 여부를 확인한다.
	 * </pre>
	 * 
	 * @param context 전달 받는 Context
	 * @return 서비스 실행여부
	 */
	public boolean isServiceRunningCheck(Context context) {
		// Since API 26, getRunningServices returns only this app's own services, which is enough
		// to find O2OService.
		@SuppressWarnings("deprecation")
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// Matches by a literal class name. Moving or renaming O2OService without updating this
			// string makes the check always return false.
			if ("com.kt.android.showtouch.service.O2OService".equals(service.service.getClassName()))
				return true;
		}
		return false;
	}
}
