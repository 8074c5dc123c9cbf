package com.kt.android.showtouch.fragment.newaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.StandInServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import beldatro.android.map.KMap;
import beldatro.android.network.Authorization;
import standin.TileServer;
import unnamed.KMapLoadTest;

/** 지점 지도(FLAG 102): 지도 보기 단추가 넘기는 extra 로 지도 화면이 뜨고, 키 인증은 거부되어 SDK 의 안내 문구가 뜬다 */
@RunWith(RobolectricTestRunner.class)
public class AroundDetailMapTest {
	@ClassRule
	public static final StandInServer tiles = new StandInServer(TileServer::start, "beldatro.map.host");

	@Test
	public void branchMapShowsTheMapAndTheRefusedKeyMessage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// AroundDetailTab2Fragment.gotoMap 이 넣는 extra (poi "POINT(953226 1950107)")
		Intent intent = new Intent(app, MocaActivity.class).putExtra("TITLE", "지도 보기").putExtra("SHOPNAME", "카페")
				.putExtra("JIJUM", "시청점").putExtra("LAT", "953226").putExtra("LON", "1950107")
				.putExtra("ADDRESS", "서울특별시 중구 세종대로 110").putExtra("PHONE", "02-120").putExtra("FLAG", 102);
		MocaActivity activity = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		AroundDetailMap fragment = (AroundDetailMap) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		KMap map = (KMap) fragment.getView().findViewById(R.id.aroundMap1);
		assertTrue(map.isShown());
		assertEquals(953226f, map.getMapCenter().getX(), 0.5f);
		assertEquals("서울특별시 중구 세종대로 110", ((TextView) fragment.getView().findViewById(R.id.text_addr)).getText().toString());
		assertEquals(Authorization.getInstance().RESULT_MESSAGE_AUTHORIZATION_FAIL, ShadowToast.getTextOfLatestToast());
		// 로더는 안내 문구(what 1) 뒤에 비활성 holder(what 0)를 보낸다: 그것까지 처리된 뒤에 끝난다
		KMapLoadTest.joinMapThreads();
	}

	/** 인자 없이 newInstance() 로 만든 지도: 좌표가 없으니 핀 없이 지도만 뜬다 */
	@Test
	public void mapWithoutArgumentsStillOpens() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AroundDetailMap fragment = AroundDetailMap.newInstance();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(fragment.getView().findViewById(R.id.aroundMap1).isShown());
		KMapLoadTest.joinMapThreads();
	}
}
