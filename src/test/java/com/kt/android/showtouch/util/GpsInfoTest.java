package com.kt.android.showtouch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rcm.android.util.Preparence;

/** 내 위치: Play 서비스 위치 클라이언트가 받은 GPS 좌표를 userposition 에 저장한다 */
@RunWith(RobolectricTestRunner.class)
public class GpsInfoTest {

	@Test
	public void fixIsSavedAsUserPosition() {
		// 한 번 실행되는 앱처럼: 앞선 테스트가 남긴 '요청함' 표시를 지운다
		GpsInfo.isRequest = false;
		GpsInfo.isRequestForKailos = false;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		final String[] result = new String[1];
		GpsInfo gps = new GpsInfo(app, true);
		gps.setListener(new GpsInfo.AsyncLocationListener() {
			@Override
			public void LocationResult(Object msg) {
				result[0] = String.valueOf(msg);
			}
		});
		gps.getLocation(app);
		shadowOf(Looper.getMainLooper()).idle();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.4979);
		fix.setLongitude(127.0276);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", result[0]);
		assertTrue(gps.getLatitude() == 37.4979);
		Preparence pref = new Preparence(app, "userposition", Context.MODE_PRIVATE);
		assertEquals("37.4979", pref.getPrefrenceData("latitude", ""));
	}
}
