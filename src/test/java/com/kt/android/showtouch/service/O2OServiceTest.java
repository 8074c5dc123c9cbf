package com.kt.android.showtouch.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.util.AppPermissionUtil;

import standin.ApiServer;

/** 위치 기반 매장 푸시: 현재 위치를 지오펜싱 호스트에 PUT 하고, 가까운 매장이 오면 푸시를 요청한다 */
@RunWith(RobolectricTestRunner.class)
public class O2OServiceTest {

	@Test
	public void nearShopIsPushed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		System.setProperty("kt.geofencing.host", api.getBaseUrl());
		// 푸시 수신을 켠 사용자
		SettingDbAdapter settings = new SettingDbAdapter(app);
		settings.open();
		settings.updateSetting("PUSH_YN", "Y");
		settings.close();
		try {
			O2OService service = Robolectric.buildService(O2OService.class).create().get();
			// 홍대입구점 (s01) 앞
			service.latitude = 37.5573;
			service.longitude = 126.9246;
			service.ConnectOnoff(true, false, false);
			for (int i = 0; i < 300 && !api.log.contains("POST /nw_moca/o2o/push/direct"); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
			assertTrue(api.log.toString(), api.log.contains("PUT /area/user/o2o/shop"));
			assertTrue(api.log.toString(), api.log.contains("POST /nw_moca/o2o/push/direct"));
			// 푸시 요청의 답도 이 테스트 안에서 온다
			WithApiServer.settle();
		} finally {
			System.clearProperty("kt.geofencing.host");
			api.stop();
		}
	}
}
