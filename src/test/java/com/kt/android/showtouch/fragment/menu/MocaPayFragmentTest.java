package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.web.WebAppInterface;
import com.kt.wallet.UsimWallet;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.UsimInitThread;

/** USIM 결제 화면: 데이터 동기화가 알린 결제 웹을 받아 연다 (FLAG 0), 그 하위 페이지(FLAG 67) */
@RunWith(RobolectricTestRunner.class)
public class MocaPayFragmentTest extends WithApiServer {

	@Test
	public void payPageDownloadsThePayWebTheSyncNamesAndShowsItOnAPhoneWithoutTheUsimApplet() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 데이터 동기화가 결제 웹 (pay_web_url, pay_web_ver) 을 알린다
		DeviceGlobalApps.syncedMember(api);
		MocaConstants constants = MocaConstants.getInstance(app);
		// 앱 시작의 데이터 동기화(DataSyncTask)가 하듯 USIM 상태를 읽는다: 애플릿이 없으면 5007, "N"
		constants.USIM_YN = constants.getUsimStatus(2);
		assertEquals("N", constants.USIM_YN);

		ActivityController<MocaActivity> c = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 0)).create().start();
		shadowOf(Looper.getMainLooper()).idle();
		MocaPayFragment pay = (MocaPayFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		// 결제 웹을 받아 풀고, 애플릿이 없는 USIM 이니 PPSE 업그레이드 없이 그 첫 화면을 연다. 화면이 보이면 카드 목록을 다시 묻는다
		String main = "file://" + constants.PAY_WEB_FILE_DIRECTORY + "/pay_web/main.html";
		DeviceGlobalApps.idleUntil(() -> main.equals(shadowOf(pay.webView_event).getLastLoadedUrl()));
		assertTrue(new File(constants.PAY_WEB_FILE_DIRECTORY, "/pay_web/main_20151030.html").exists());
		assertEquals(main, shadowOf(pay.webView_event).getLastLoadedUrl());
		c.resume();
		assertEquals("javascript:getCardListPPSE()", shadowOf(pay.webView_event).getLastLoadedUrl());
		// 페이지의 JS 다리 "Android" 가 USIM 지갑에 묻는다: 금융 미지원 USIM(5007), PPSE 카드 없음
		WebAppInterface bridge = (WebAppInterface) shadowOf(pay.webView_event).getJavascriptInterface("Android");
		assertEquals(5007, bridge.getUsimStatus());
		assertEquals("", bridge.getCardListPPSE());

		String url = "file://" + constants.PAY_WEB_FILE_DIRECTORY + "/pay_web/credit.html";
		Intent sub67 = new Intent(app, MocaActivity.class).putExtra("FLAG", 67).putExtra("URL", url).putExtra("TITLE", "신용카드");
		FragmentActivity a = Robolectric.buildActivity(MocaActivity.class, sub67).setup().get();
		MocaPaySubFragment sub = (MocaPaySubFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertEquals(url, shadowOf(sub.webView_event).getLastLoadedUrl());
	}

	@Test
	public void usimFailureAfterTheSyncsUsimInitReachesTheAppsInitHandler() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 데이터 동기화가 끝나면 앱이 USIM 을 초기화한다 (getUsimYnAndInit, 결과는 MocaUsimInitHandler 로)
		DeviceGlobalApps.syncedMember(api);
		DeviceGlobalApps.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof UsimInitThread));
		MocaConstants constants = MocaConstants.getInstance(app);
		constants.USIM_YN = "Y"; // USIM 을 쓸 수 있다고 본 단말
		// 그 뒤 USIM 지갑이 채널을 열지 못하면 UFin_FAIL 을 알린다
		long code = UsimWallet.getInstance().openChannelWithNotice();
		shadowOf(Looper.getMainLooper()).idle();
		// 코드 1 (USIM 사용 불가) 은 앱의 초기화 핸들러가 받아 USIM 을 쓰지 않는 것으로 둔다
		assertEquals(1L, code);
		assertEquals("N", constants.USIM_YN);
	}
}
