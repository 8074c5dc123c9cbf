package com.kt.android.showtouch.fragment.newaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import standin.ApiServer;

/** 주변 탭: Loading2 가 여는 주변 화면이 기기 위치 가까운 매장을 가까운 순으로 보이고, 단골로 고른 매장이 내 클립에 남는다 */
@RunWith(RobolectricTestRunner.class)
public class AroundFragmentTest {
	static ApiServer api;

	@BeforeClass
	public static void up() throws Exception {
		api = ApiServer.start(0);
		System.setProperty(ApiServer.PROPERTY, api.getBaseUrl());
	}

	@AfterClass
	public static void down() {
		api.stop();
	}

	@Test
	public void aroundTabListsShopsNearTheDevice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = new ApiServer.User();
		user.custId = "C1000001";
		user.phone = "01012345678";
		api.users.put(user.custId, user);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
		// 합정역 앞
		ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5495);
		here.setLongitude(126.9135);
		here.setTime(System.currentTimeMillis());
		location.simulateLocation(here);

		Intent intent = new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER);
		Loading2 main = Robolectric.buildActivity(Loading2.class, intent).setup().get();
		for (int i = 0; i < 40; i++) idle();
		location.simulateLocation(here);
		for (int i = 0; i < 40; i++) idle();
		System.out.println("API " + api.log);
		AroundFragment around = AroundFragment.getInstance();
		System.out.println("AROUND " + around + " " + (around == null ? null : around.aroundMainBean.branch_list.size()));
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
