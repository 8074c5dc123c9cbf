package com.kt.android.showtouch.kailos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import kr.ac.vallavo.isilab.kailos.ViterbiServer;

/** 실내 지도 (FLAG 1011): 지도 페이지를 열고, 페이지의 "Android" 브리지로 매장 화면을 연다 */
@RunWith(RobolectricTestRunner.class)
public class ClipKailosFragmentTest {

	@Test
	public void mapPageOpensShopThroughBridge() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 앱의 메인 화면(Loading2)이 시작할 때 만드는 측위 서버 연결
		ClipKailosConstant.KAILOS_VITERBISERVER = new ViterbiServer();
		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", 1011);
		MocaActivity moca = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		Fragment map = moca.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertTrue(String.valueOf(map), map instanceof ClipKailosFragment);
		WebView web = (WebView) map.getView().findViewById(R.id.clip_kailos_webkit);
		assertEquals(ClipKailosConstant.KAILOS_MAP_URL_PUBLISH, shadowOf(web).getLastLoadedUrl());
		ClipKailosWebAppInterface bridge = (ClipKailosWebAppInterface) shadowOf(web).getJavascriptInterface("Android");
		bridge.openShop("s01", "B01", "카페 스탬프", "홍대입구점", "02");
		Intent shop = shadowOf(app).getNextStartedActivity();
		assertEquals(MocaActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(100, shop.getIntExtra("FLAG", 0));
		assertTrue(shop.getBooleanExtra("IS_KAILOS_MAP", false));
	}
}
