package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import com.kt.android.showtouch.activity.AppToAppActivity;
import com.kt.android.showtouch.activity.CLiPEmergencyActivity;
import com.kt.android.showtouch.activity.CLiPNewEventActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.activity.OutLinkActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import standin.ApiServer;

/** 메인 화면 Loading2 가 넘겨받는 일: 앱 간 링크, 외부 링크, 점검 공지, 이벤트 팝업, 푸시 랜딩, WCS MAC 등록, 기기 확인 */
@RunWith(RobolectricTestRunner.class)
public class Loading2JobsTest extends WithApiServer {

	static final String PHONE = "01012345678";

	private Application app;
	private ApiServer.User user;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(PHONE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("KT");
		api.maintenanceUrl = null;
		api.events.clear();
		// 가입을 마친 회원 (가입 화면이 하듯 서버의 cust_id 를 TB_INFO 에 둔다)
		user = api.join(PHONE);
		DeviceGlobalApps.signIn(app, user.custId, PHONE);
	}

	@After
	public void stopChecker() throws InterruptedException {
		if (Loading2._instance != null && Loading2.getGuardThread(Loading2._instance) != null) {
			Thread.sleep(400);
			Loading2.getGuardThread(Loading2._instance).interrupt();
		}
	}

	private Loading2 open(Intent intent) {
		Loading2 main = Robolectric.buildActivity(Loading2.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** 데이터 동기화를 시키고 (탭이 하듯), 대상이 cls 인 화면이 시작될 때까지 루퍼를 돌린다 */
	private Intent syncUntilStarted(Class<?> cls) throws InterruptedException {
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		return started(cls);
	}

	private Intent started(Class<?> cls) throws InterruptedException {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
			}
			return found[0] != null;
		});
		assertNotNull("no " + cls.getSimpleName() + " started", found[0]);
		return found[0];
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** 링크 인텐트를 매니페스트의 필터가 고른 화면에 주고, 그 화면이 넘기는 Loading2 인텐트를 받는다 */
	private Intent resolve(Intent view, Class<? extends Activity> expected) throws InterruptedException {
		assertEquals(expected.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		Activity link = Robolectric.buildActivity(expected, view.setClassName(app, expected.getName())).setup().get();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertTrue(link.isFinishing());
		assertEquals(Loading2.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	@Test
	public void appToAppMemberDetailOpensMyMembership() throws Exception {
		api.addMembership(user, "cafe01", "1234567890");
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("KTolleh00114://member/detail?id=cafe01"));
		Intent next = resolve(view, AppToAppActivity.class);
		open(next);

		Intent sub = syncUntilStarted(MocaActivity.class);
		assertEquals(30, sub.getIntExtra("FLAG", 0));
		assertEquals("cafe01", sub.getStringExtra("ID"));
	}

	@Test
	public void outLinkGotoOpensMyCoupons() throws Exception {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mocawallet://coupon?goto=" + OutLinkActivity.OutLinkCode.MY_COUPON));
		open(resolve(view, OutLinkActivity.class));

		Intent sub = syncUntilStarted(MocaActivity.class);
		assertEquals(19, sub.getIntExtra("FLAG", 0));
	}

	@Test
	public void maintenanceNoticeOpensTheEmergencyPage() throws Exception {
		api.maintenanceTitle = "서버 점검";
		api.maintenanceUrl = api.getBaseUrl() + "/notice/maintenance";
		Loading2 main = open(new Intent(app, Loading2.class));

		Intent notice = syncUntilStarted(CLiPEmergencyActivity.class);
		assertTrue(main.isFinishing());
		CLiPEmergencyActivity page = Robolectric.buildActivity(CLiPEmergencyActivity.class, notice).setup().get();
		assertEquals("서버 점검", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(api.maintenanceUrl, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void versionCheckShowsTheFullEventPage() throws Exception {
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("event_id", "77");
		event.put("event_mode", "html");
		event.put("event_size", "full");
		event.put("event_landing", "");
		event.put("event_url", api.getBaseUrl() + "/event/77");
		event.put("event_type", "today");
		event.put("event_title", "봄맞이 이벤트");
		api.events.add(event);
		open(new Intent(app, Loading2.class));

		Intent popup = started(CLiPNewEventActivity.class);
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/app/version/chk"));
		CLiPNewEventActivity page = Robolectric.buildActivity(CLiPNewEventActivity.class, popup).setup().get();
		assertEquals(api.getBaseUrl() + "/event/77", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void pushLandsOnItsMembership() throws Exception {
		// 아직 등록하지 않은 멤버십: 등록 전 상세로 간다
		app.getSharedPreferences("TestShared.xml", 0).edit().putString("PUSH_DATA", "{\"TYPE\":\"MEMD\",\"VAL\":\"mart01\"}").commit();
		// 알림을 누르면 Loading 이 자신의 인텐트를 Loading2 로 넘긴다
		Intent tap = new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("LAUNCH_NOTIFICATION", true);
		open(tap);

		Intent sub = syncUntilStarted(MocaActivity.class);
		assertEquals(18, sub.getIntExtra("FLAG", 0));
		assertEquals("마트 포인트", sub.getStringExtra("TITLE"));
		assertEquals("mart01", sub.getStringExtra("ID"));
		assertEquals("", app.getSharedPreferences("TestShared.xml", 0).getString("PUSH_DATA", ""));
	}

	@Test
	public void wifiStateChangeRegistersTheMac() throws Exception {
		user.wifiMac = null;
		open(new Intent(app, Loading2.class));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("a4:5e:60:12:34:56");
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		waitFor(() -> user.wifiMac != null);
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/WcsWifiReg.php"));
		assertEquals("a45e60123456", user.wifiMac);
	}

	@Test
	public void changedPhoneNumberShowsItsDialog() throws Exception {
		Loading2 main = open(new Intent(app, Loading2.class));
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01099998888");
		main.startChecker();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(R.id.moca_dialog_message);
		assertEquals(app.getString(R.string.moca_comment_26), message.getText().toString());
	}
}
