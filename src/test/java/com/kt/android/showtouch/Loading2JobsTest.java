package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import com.kt.android.showtouch.activity.AppToAppActivity;
import com.kt.android.showtouch.activity.CLiPEmergencyActivity;
import com.kt.android.showtouch.activity.CLiPNewEventActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.activity.OutLinkActivity;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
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
		api.version = "5.01.00";
		api.events.clear();
		// 가입을 마친 회원 (가입 화면이 하듯 서버의 cust_id 를 TB_INFO 에 둔다)
		user = api.join(PHONE);
		DeviceGlobalApps.signIn(app, user.custId, PHONE);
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

	/** 이벤트 목록으로 가는 앱 간 링크는 새소식 단추로 그 목록의 새소식 화면을 열고, 옆 단추는 검색을 연다 */
	@Test
	public void eventLinkOpensTheNewsPageAndTheOtherTopButtonSearch() throws Exception {
		Loading2 main = open(resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("KTolleh00114://event")), AppToAppActivity.class));
		Intent news = syncUntilStarted(MocaActivity.class);
		assertEquals(18, news.getIntExtra("FLAG", 0));
		assertEquals(MocaNetworkConstants.Url.URL_NEWS3, news.getStringExtra("URL"));
		assertEquals(app.getString(R.string.title_news), ((TextView) main.findViewById(R.id.top_button_event)).getText().toString());

		main.findViewById(R.id.top_button_notification).performClick();
		assertEquals(24, started(MocaActivity.class).getIntExtra("FLAG", 0));
		assertEquals(app.getString(R.string.title_search), ((TextView) main.findViewById(R.id.top_button_notification)).getText().toString());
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
		// 알림의 인텐트처럼 푸시 JSON 을 데이터로 싣는다 (앱 간 링크의 호스트가 없다)
		Intent tap = new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("LAUNCH_NOTIFICATION", true)
				.setDataAndType(Uri.parse("{\"TYPE\":\"MEMD\",\"VAL\":\"mart01\"}"), "PUSH");
		open(tap);

		Intent sub = syncUntilStarted(MocaActivity.class);
		assertEquals(18, sub.getIntExtra("FLAG", 0));
		assertEquals("마트 포인트", sub.getStringExtra("TITLE"));
		assertEquals("mart01", sub.getStringExtra("ID"));
		assertEquals("", app.getSharedPreferences("TestShared.xml", 0).getString("PUSH_DATA", ""));
	}

	/** 행운 푸시: 알림을 누르면 동기화가 준 행운 이벤트 페이지(FLAG 18)를 열고, 서버가 그 페이지를 준다 */
	@Test
	public void luckPushOpensTheLuckEventPage() throws Exception {
		app.getSharedPreferences("TestShared.xml", 0).edit().putString("PUSH_DATA", "{\"TYPE\":\"LUCK\",\"VAL\":\"1\"}").commit();
		open(new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("LAUNCH_NOTIFICATION", true)
				.setDataAndType(Uri.parse("{\"TYPE\":\"LUCK\",\"VAL\":\"1\"}"), "PUSH"));
		Intent sub = syncUntilStarted(MocaActivity.class);
		assertEquals("행운 이벤트", sub.getStringExtra("TITLE"));
		assertTrue(new String(new java.net.URL(sub.getStringExtra("URL")).openStream().readAllBytes(), "UTF-8").contains("카페 스탬프 20% 청구할인"));
	}

	/** 옆 메뉴: 동기화가 준 회원 이름으로 인사하고, 고객의 소리(FLAG 13)는 서버에서 그 회원의 페이지를 연다 */
	@Test
	public void sideMenuGreetsTheMemberAndOpensTheCustomersVoice() throws Exception {
		user.name = "홍길동";
		Loading2 main = open(new Intent(app, Loading2.class));
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		TextView greeting = (TextView) main.findViewById(R.id.banner_item_title);
		waitFor(() -> greeting.getText().toString().startsWith("홍길동님"));
		assertTrue(greeting.getText().toString(), greeting.getText().toString().startsWith("홍길동님 환영합니다"));
		main.findViewById(R.id.category_sub_41).performClick();
		Intent voa = started(MocaActivity.class);
		assertEquals(13, voa.getIntExtra("FLAG", 0));
		MocaActivity page = Robolectric.buildActivity(MocaActivity.class, voa).setup().get();
		assertEquals(api.getBaseUrl() + "/voa?user_id=" + user.custId, shadowOf((WebView) page.findViewById(R.id.web_wv)).getLastLoadedUrl());
	}

	@Test
	public void newerServerVersionShowsTheUpdateButtonInTheSideMenu() throws Exception {
		// 서버의 5.02.00 (50200) 은 설치된 5.01.00 의 versionCode(50100) 보다 높다
		api.version = "5.02.00";
		Loading2 main = open(new Intent(app, Loading2.class));
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		waitFor(() -> main.findViewById(R.id.button_update).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.startButton).performClick();
		assertTrue(main.findViewById(R.id.button_update).isShown());
	}

	@Test
	public void linksWhileRunningReachTheOpenMainScreen() throws Exception {
		// 열린 메인 화면에 링크가 오면 기기는 singleTask 인 그 화면에 onNewIntent 로 준다 (주변 화면 같은 정적 화면이 둘에 붙지 않게)
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(new ComponentName(app, Loading2.class), 0).launchMode);
		api.addMembership(user, "cafe01", "1234567890");
		ActivityController<Loading2> main = Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class)).setup();
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		waitFor(() -> DeviceGlobalApps.synced() && AroundFragment.getInstance() != null && AroundFragment.getInstance().viewPager.getAdapter() != null);
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		// 주변의 음식(FOOD) 분류로 가는 외부 링크: 목록을 다시 읽어도 그 분류가 보인다
		Robolectric.buildActivity(OutLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mocawallet://around?goto=around_food")).setClass(app, OutLinkActivity.class)).setup();
		main.pause().newIntent(started(Loading2.class)).resume();
		waitFor(() -> AroundFragment.getInstance().viewPager.getCurrentItem() == 1 && AroundFragment.AROUND_IDX == -1);
		int asked = api.log.size();
		AroundFragment.getInstance().Init();
		waitFor(() -> api.log.size() > asked);
		settle();
		assertEquals(1, AroundFragment.getInstance().viewPager.getCurrentItem());
		// 앱 간 링크로 내 멤버십 상세
		main.pause().newIntent(resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("KTolleh00114://member/detail?id=cafe01")), AppToAppActivity.class)).resume();
		Intent sub = started(MocaActivity.class);
		assertEquals(30, sub.getIntExtra("FLAG", 0));
	}

	@Test
	public void mticPasswordFromTheMobileCardTabOpensMtic() throws Exception {
		Loading2 main = open(new Intent(app, Loading2.class));
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		waitFor(() -> DeviceGlobalApps.synced());
		// 카드 탭(본문 lyt_fragment_container) 의 모바일카드 탭 (다 뜨기 전의 누름은 막혀 있어 다시 누른다)
		CardMobileCardFragment[] mobile = new CardMobileCardFragment[1];
		waitFor(() -> {
			Fragment card = main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
			if (!(card instanceof CardFragment)) return !main.findViewById(R.id.linearLayout_alarm).performClick();
			Fragment child = card.getChildFragmentManager().findFragmentById(R.id.card_content);
			if (child instanceof CardMobileCardFragment) return (mobile[0] = (CardMobileCardFragment) child) != null;
			return card.getView() != null && !card.getView().findViewById(R.id.card_tab_mobilecard).performClick();
		});
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		// M-Tic 카드의 결제 비밀번호 화면(요청 400)이 확인을 마치고 닫히면 메인 화면이 M-Tic 화면(FLAG 1001)을 연다
		CardMobileCardFragment.invokeOpenPasswordSetting(mobile[0]);
		Intent password = shadowOf(app).getNextStartedActivity();
		assertEquals(1002, password.getIntExtra("FLAG", 0));
		Robolectric.buildActivity(MocaActivity.class, password).setup();
		shadowOf(main).receiveResult(password, Activity.RESULT_OK, new Intent());
		assertEquals(1001, shadowOf(app).getNextStartedActivity().getIntExtra("FLAG", 0));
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
