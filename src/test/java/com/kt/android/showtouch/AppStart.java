package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.dhinosys.receiptlinklib.DRWebservice;
import com.dhinosys.receiptlinklib.server.ReceiptServer;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.sun.net.httpserver.HttpServer;

import standin.ApiServer;
import standin.BeaconServer;
import standin.CampaignGateway;
import standin.KailosServer;
import standin.NfcHubServer;
import standin.SearchServer;
import standin.TileServer;
import standin.TimeServer;
import standin.TrackerServer;

/**
 * 앱 시작 (README의 시작 명령): 대체 서버들을 띄우고 설정을 이 기기로 돌린 뒤, 권한을 허용하고 SIM 회선 번호가 있는 기기에서
 * 런처 인텐트로 앱을 연다. Application은 GlobalApps(robolectric.properties의 DeviceGlobalApps)이다. 기본은 앞서 가입한
 * 회원의 기기이고(-Dappstart.member=false면 첫 실행), 첫 실행 안내의 확인은 사용자처럼 누른다. 메인 루퍼를 돌리며 시작된 화면을
 * 따라가고, 화면마다 이름과 그 사이의 API 호출을 출력하고 PNG를 build.dir(기본 target)/screens 아래에 저장한다.
 * 기본 테스트 실행에는 들지 않는다(이름이 *Test가 아님). 실행: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * (-Dappstart.seconds=30, -Dappstart.phone=01012345678, -Dappstart.name=김클립: 회원의 이름)
 * -Dappstart.open=URI: 앱이 꺼진 채 다른 앱의 링크로 연다. -Dappstart.memberships=mart01,cafe01: 회원이 서버에 가진 멤버십. -Dappstart.version=5.02.00: 서버의 최신 앱 버전.
 * -Dappstart.do="push:MEMD:mart01 tap:notification link:URI tap:ID이름 cb:C001": 사용자와 바깥이 하는 일을 appstart.every(6)초마다
 * 하나씩 (푸시 도착, 알림 누름, 다른 앱의 링크, 화면의 뷰 누름, 셀 방송 캠페인). 기기처럼 그 뒤 시작된 IntentService 를 돌린다.
 * widget:제공자:레이아웃이름: 홈 화면에 위젯을 놓는다(그림은 끝에 screens/widget-N.png). 사진을 고르라는 화면에는 갤러리처럼 사진 한 장을 돌려준다.
 * 주소록에서 고르라는 화면에는 주소록 앱처럼 n 번째 연락처를 돌려준다 (-Dappstart.contacts=이름:전화:회사:메일:웹,...; AppStartContacts).
 * -Dappstart.nfc=true: NFC 가 켜진 휴대폰. 그 밖의 일: tag:URI, tag:vcard:이름:전화, tag:text:메모, tag: (휴대폰에 대는 태그, tag: 는 휴대폰이 가진 빈 태그; AppStartTag), menu:번호 (옵션 메뉴), swipe (왼쪽으로 밀기, swipe:ID이름 은 그 뷰 위에서, swipe:ID이름:up 과 :down 은 그 뷰를 위로, 아래로), back, type:ID이름:글자, row:ID이름:번호 (목록의 줄), tab:번호 (탭 화면의 탭), gps:위도:경도 (기기가 잡은 위치).
 * tap:ID이름:n (그 id 의 보이는 n 번째 뷰), drag:ID이름:n:m (그 id 의 보이는 n 번째 뷰를 m 번째 뷰 자리로 끌어 놓기). 누름 리스너가 없는 뷰는 손가락처럼 터치하고, 터치를 받지 않으면 부모가 받는다.
 * 기기에서처럼 보이는 뷰만 걸음을 받는다 (맨 위 화면에 뜬 창이 있으면 그 창의, 없으면 맨 위 화면의, 창 안에 보이는 뷰): 뷰가 화면에 없으면 그 걸음은 아무 일도 하지 않고 not on screen 이라고 출력한다.
 * 웹뷰는 이 기기의 대체 서버에서 페이지를 받아 글과 링크를 그리고 출력한다(AppStartWeb); web:번호 는 그 페이지의 링크나 단추를 누르고, web:번호:글자 는 칸에 글자를 넣는다.
 */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
@Config(application = AppStart.GrantedDevice.class, shadows = { AppStart.Sim.class, AppStartTag.Adapter.class, AppStartTag.TagMemory.class, AppStart.Photos.class, com.kt.android.showtouch.widget.NewWidgetProviderTest.Host.class, AppStartWeb.class }, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/** 기기의 MediaStore 처럼 고른 사진을 그 스트림에서 읽는다 (Robolectric 의 그림자는 빈 그림을 준다) */
	@Implements(android.provider.MediaStore.Images.Media.class)
	public static class Photos {
		@Implementation
		protected static Bitmap getBitmap(android.content.ContentResolver resolver, android.net.Uri uri) throws Exception {
			java.io.InputStream in = resolver.openInputStream(uri);
			try {
				return android.graphics.BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}
	}

	/** 기기의 SIM: 회선 번호와 통신사 (앱이 어느 Context로 묻든 같은 값) */
	@Implements(TelephonyManager.class)
	public static class Sim extends ShadowTelephonyManager {
		static String line1Number = System.getProperty("appstart.phone", "01012345678");

		@Implementation
		protected String getLine1Number() {
			return line1Number;
		}

		@Implementation
		protected String getNetworkOperatorName() {
			return "KT";
		}

		@Implementation
		protected String getNetworkOperator() {
			return "45008";
		}

		@Implementation
		protected String getSimOperator() {
			return "45008";
		}

		@Implementation
		protected String getSimOperatorName() {
			return "KT";
		}

		@Implementation
		protected int getSimState() {
			return TelephonyManager.SIM_STATE_READY;
		}
	}

	/** 앱 프로세스가 뜰 때 이미 권한을 허용한 기기, 기기마다 있는 ANDROID_ID 와 함께 (GlobalApps.onCreate 가 권한을 보고 캠페인 에이전트를 띄운다) */
	public static class GrantedDevice extends DeviceGlobalApps {
		@Override
		public void onCreate() {
			shadowOf(this).grantPermissions(AppPermissionUtil.PERMISSIONS);
			android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3e8a51c07f2b9d46");
			super.onCreate();
		}
	}

	static final long RUN_MS = Long.getLong("appstart.seconds", 30) * 1000;
	/** Where a start saves its PNGs, under the build folder */
	static String screens = "screens";

	static ApiServer api;
	static ReceiptServer receipts;
	static NfcHubServer hub;
	static TimeServer time;
	static final List<HttpServer> servers = new ArrayList<HttpServer>();
	/** 홈 화면에 놓은 위젯 (widget 단계) */
	static final java.util.Map<Integer, Class<?>> widgets = new java.util.LinkedHashMap<Integer, Class<?>>();
	static int picks, contactPicks;
	/** 기기에 온 마지막 문자의 번호 */
	static String sms = "";
	static int toasts;

	@BeforeClass
	public static void startServers() throws Exception {
		api = ApiServer.start(0);
		System.setProperty(ApiServer.PROPERTY, api.getBaseUrl());
		System.setProperty("kt.geofencing.host", api.getBaseUrl());
		System.setProperty("kt.mtic.host", api.getBaseUrl()); // M-Tic 가입 페이지 (WebPages)
		System.setProperty("kt.giftshop.host", api.getBaseUrl()); // 기프티쇼 (GiftShop)
		receipts = ReceiptServer.start(0);
		System.setProperty(DRWebservice.SERVER_PROPERTY, receipts.getBaseUrl());
		hub = NfcHubServer.start(0);
		System.setProperty("kt.nfchub.host", "127.0.0.1");
		System.setProperty("kt.nfchub.port", String.valueOf(hub.getPort()));
		System.setProperty("beldatro.map.host", host(TileServer.start(0)));
		System.setProperty("kt.service.host", host(SearchServer.start(0)));
		System.setProperty("kt.kailos.host", host(KailosServer.start(0)));
		System.setProperty("kt.beacon.host", host(BeaconServer.start(0)));
		System.setProperty("kt.cbs.gateway", host(CampaignGateway.start(0)) + "/");
		System.setProperty("kt.tracker.host", host(TrackerServer.start(0)));
		time = TimeServer.start(0);
		System.setProperty("kt.ntp.host", "127.0.0.1:" + time.getPort());
	}

	private static String host(HttpServer server) {
		servers.add(server);
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		for (String p : new String[] { ApiServer.PROPERTY, DRWebservice.SERVER_PROPERTY, "kt.nfchub.host", "kt.nfchub.port", "beldatro.map.host",
				"kt.service.host", "kt.kailos.host", "kt.beacon.host", "kt.cbs.gateway", "kt.tracker.host", "kt.ntp.host" }) {
			System.clearProperty(p);
		}
		api.stop();
		receipts.stop();
		hub.stop();
		time.stop();
		for (HttpServer s : servers) s.stop(0);
	}

	/** -Dappstart.again="STEPS": then the same member (the same phone) starts the app on a new device, whose data is new while the stand-ins keep theirs, and takes these steps; PNGs in screens/again/ */
	@Test
	public void startAgain() throws Exception {
		if (System.getProperty("appstart.again") == null) return;
		System.setProperty("appstart.do", System.getProperty("appstart.again"));
		screens = "screens/again";
		synchronized (api) {
			api.log.clear();
		}
		start();
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// -Dappstart.nfc=true: NFC 가 있는 휴대폰 (켜져 있다)
		if (Boolean.getBoolean("appstart.nfc")) {
			shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
			shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		}
		// 기기의 주소록 (-Dappstart.contacts=이름:전화:회사:메일:웹,...)
		Robolectric.setupContentProvider(AppStartContacts.class, android.provider.ContactsContract.AUTHORITY).add(System.getProperty("appstart.contacts", ""));
		System.out.println("[start] application " + app.getClass().getName() + ", API " + api.getBaseUrl());

		// 서버가 아는 이 번호의 회원의 멤버십 (-Dappstart.member=false 면 이 번호로 다른 기기에서 앞서 가입한 회원)
		for (String memb : System.getProperty("appstart.memberships", "").split(",")) {
			if (!memb.isEmpty()) api.addMembership(api.join(Sim.line1Number), memb, "9" + Math.abs(memb.hashCode()));
		}
		if (Boolean.parseBoolean(System.getProperty("appstart.member", "true"))) {
			// 앞서 가입한 기기: 서버는 이 번호의 회원을 알고, 기기에는 가입 화면이 남기는 것(Info 표의 cust_id, user_type)이 있다
			ApiServer.User member = api.join(Sim.line1Number);
			member.name = System.getProperty("appstart.name", "김클립");
			String custId = member.custId;
			InfoDbAdapter db = new InfoDbAdapter(app);
			db.open();
			InfoBean info = db.getInfo();
			info.setCustId(custId);
			info.setPhoneNo(Sim.line1Number);
			db.updateInfo(info);
			db.close();
			MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
			new com.kt.android.showtouch.gcm.MoCaGCMRegister(app).registerInBackground(); // 가입이 하듯 푸시 ID 등록 (푸시 켬)
			// -Dappstart.bccards=CC01,CC02: 회원이 BC PAY 에 등록해 둔 모바일카드 (카드와 토큰)
			for (String card : System.getProperty("appstart.bccards", "").split(",")) {
				if (!card.isEmpty()) api.join(Sim.line1Number).bcTokens.put(card, new java.util.HashMap<String, Object>(java.util.Map.of("card_token", "T" + card, "stat", "Y")));
			}
			System.out.println("[start] member " + custId + " (phone " + Sim.line1Number + ")");
		}

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
		File dir = new File(System.getProperty("build.dir", "target"), screens);
		dir.mkdirs();

		List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
		java.util.Set<Activity> closed = new java.util.HashSet<Activity>();
		java.util.Map<Activity, Integer> forResult = new java.util.HashMap<Activity, Integer>();
		Dialog lastDialog = null;
		int shot = 0;
		int calls = 0, texts = api.sent.size();
		Intent next = System.getProperty("appstart.open") == null ? launch : link(app, System.getProperty("appstart.open"));
		if (System.getProperty("appstart.version") != null) api.version = System.getProperty("appstart.version");
		String steps = System.getProperty("appstart.do", "").trim();
		List<String> todo = todo(steps);
		long every = Long.getLong("appstart.every", 6) * 1000, nextStep = System.currentTimeMillis() + every;
		long end = System.currentTimeMillis() + RUN_MS;
		// 앱이 스스로 프로세스를 끝내면 (위젯 설정의 완료 따위) 기기처럼 앱만 끝나고 홈 화면의 위젯은 남는다: System.exit 를 막고 idle 이 알린다
		System.setSecurityManager(new ExitTrap());
		try {
			while (System.currentTimeMillis() < end) {
				if (next != null && Intent.ACTION_PICK.equals(next.getAction())) {
					gallery(app, opened, next);
					idle();
					// 고른 것을 받은 화면
					Activity a = top(opened).get();
					System.out.println("[screen " + ++shot + "] " + a.getClass().getSimpleName() + " after the pick");
					save(a.getWindow().getDecorView(), new File(dir, shot + "-" + a.getClass().getSimpleName() + "-pick.png"));
				} else if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
					System.out.println("[intent] " + next + " (outside the app)");
				} else if (next != null && reuse(app, opened, next)) {
					System.out.println("[screen " + ++shot + "] " + next.getComponent().getClassName().replaceAll(".*\\.", "") + " onNewIntent" + describe(next));
				} else if (next != null) {
					Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					System.out.println("[screen " + ++shot + "] " + cls.getSimpleName() + describe(next));
					// startActivityForResult 로 연 화면: 닫히면 기기처럼 아래 화면이 그 결과를 받는다
					org.robolectric.shadows.ShadowActivity.IntentForResult asked = opened.isEmpty() || shadowOf(opened.get(0).get()).peekNextStartedActivityForResult() == null ? null
							: shadowOf(opened.get(0).get()).getNextStartedActivityForResult();
					ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
					opened.add(c);
					if (asked != null && asked.intent == next) forResult.put(c.get(), asked.requestCode);
					idle();
					Activity a = c.get();
					if (a.isFinishing()) System.out.println("[screen " + shot + "] " + cls.getSimpleName() + " finished");
					save(a.getWindow().getDecorView(), new File(dir, shot + "-" + cls.getSimpleName() + ".png"));
					// 탭 화면: 기기는 지금 탭의 화면을 그 안에 띄우는데 Robolectric 의 TabHost 는 띄우지 않는다. 그 화면을 다음 화면으로 연다
					android.widget.TabHost.TabSpec tab = a instanceof android.app.TabActivity ? shadowOf(((android.app.TabActivity) a).getTabHost()).getCurrentTabSpec() : null;
					if (tab != null && shadowOf(tab).getContentAsIntent() != null) a.startActivity(shadowOf(tab).getContentAsIntent());
				}
				Dialog d = showingDialog(null);
				if (d != null && d != lastDialog && d.isShowing()) {
					lastDialog = d;
					d.onWindowFocusChanged(true); // 기기처럼 뜬 창이 포커스를 받는다 (M-Tic 바코드 창은 그때 바코드를 받는다)
					System.out.println("[screen " + ++shot + "] dialog " + d.getClass().getSimpleName());
					save(d.getWindow().getDecorView(), new File(dir, shot + "-dialog-" + d.getClass().getSimpleName() + ".png"));
					// 첫 실행 안내처럼 확인 버튼 하나인 창은 사용자처럼 확인을 누른다
					View confirm = d.getWindow().getDecorView().findViewById(R.id.confirm_button);
					if (confirm != null && confirm.isShown()) {
						System.out.println("[tap] confirm_button");
						confirm.performClick();
						idle(); // 걸음 뒤처럼 이 누름이 시작한 일(안내의 DATA_SYNC 방송, 그것이 여는 화면)을 걸음 앞에 돌린다
					}
				}
				next = shadowOf(app).getNextStartedActivity();
				if (next == null && !todo.isEmpty() && System.currentTimeMillis() >= nextStep) {
					nextStep += every;
					next = act(app, opened, todo.remove(0));
					// 이 걸음이 새 화면을 열었으면 그 화면이 앞에 온다 (닫힌 화면 아래의 화면이 다시 앞에 오는 것이 아니다)
					if (next == null) next = shadowOf(app).getNextStartedActivity();
					for (int i = opened.size() - 1; next == null && i >= 0; i--) {
						Activity a = opened.get(i).get();
						if (a.isFinishing()) continue;
						// 위 화면이 이 걸음에 닫혀 가려졌던 이 화면이 다시 앞에 온다: 기기처럼 onRestart, onStart, onResume
						// (위의 화면 가운데 새로 닫힌 것들: 결과를 받으려고 연 화면이면 기기처럼 onResume 앞에 그 결과를 받는다)
						List<Activity> above = new ArrayList<Activity>();
						for (int j = i + 1; j < opened.size(); j++) if (closed.add(opened.get(j).get())) above.add(opened.get(j).get());
						if (!above.isEmpty()) {
							opened.get(i).pause().stop().restart();
							// (요청 번호는 연 때의 것: Robolectric 은 같은 화면을 여는 인텐트들의 번호를 하나로 덮는다)
							for (Activity up : above) if (forResult.containsKey(up)) ReflectionHelpers.callInstanceMethod(Activity.class, a, "onActivityResult",
									ClassParameter.from(int.class, forResult.remove(up)), ClassParameter.from(int.class, shadowOf(up).getResultCode()), ClassParameter.from(Intent.class, shadowOf(up).getResultIntent()));
							opened.get(i).resume();
							// 닫힌 화면은 기기처럼 멈추고 없어진다 (onPause, onStop, onDestroy)
							for (int j = opened.size() - 1; j > i; j--) if (above.contains(opened.get(j).get())) opened.get(j).pause().stop().destroy();
							idle();
						}
						System.out.println("[screen " + ++shot + "] " + a.getClass().getSimpleName() + " after the step");
						save(a.getWindow().getDecorView(), new File(dir, shot + "-" + a.getClass().getSimpleName() + "-step.png"));
						break;
					}
				}
				if (next == null) {
					calls = printCalls(calls);
					texts = texts(app, texts);
					idle();
					Thread.sleep(100);
				}
			}
		} finally {
			System.setSecurityManager(null);
			printCalls(calls);
		}
		// 서버 응답(데이터 동기화 등)을 받은 뒤의 모습
		for (ActivityController<? extends Activity> c : opened) {
			Activity a = c.get();
			if (!a.isFinishing() && !a.isDestroyed()) {
				System.out.println("[screen " + ++shot + "] " + a.getClass().getSimpleName() + " after " + RUN_MS / 1000 + " s");
				save(a.getWindow().getDecorView(), new File(dir, shot + "-" + a.getClass().getSimpleName() + "-later.png"));
			}
		}
		Dialog shownLast = showingDialog(null);
		if (shownLast != null) {
			System.out.println("[screen " + ++shot + "] dialog " + shownLast.getClass().getSimpleName() + " after " + RUN_MS / 1000 + " s");
			save(shownLast.getWindow().getDecorView(), new File(dir, shot + "-dialog-" + shownLast.getClass().getSimpleName() + "-later.png"));
		}
		for (int id : widgets.keySet()) {
			View widget = onHome(app, id);
			System.out.println("[widget " + id + "] " + widgets.get(id).getSimpleName() + " on the home screen");
			save(widget, new File(dir, "widget-" + id + ".png"));
		}
		System.out.println("[start] screens saved in " + dir.getAbsolutePath());
	}

	/** 홈 화면에 놓인 위젯의 뷰, 런처가 주는 크기(제공자 정보의 최소 너비와 높이)로 놓은 것 */
	private static View onHome(Application app, int id) throws Exception {
		android.content.res.XmlResourceParser info = app.getPackageManager().getReceiverInfo(new android.content.ComponentName(app, widgets.get(id)),
				android.content.pm.PackageManager.GET_META_DATA).loadXmlMetaData(app.getPackageManager(), android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
		}
		android.content.res.TypedArray size = app.obtainStyledAttributes(android.util.Xml.asAttributeSet(info), new int[] { android.R.attr.minWidth, android.R.attr.minHeight });
		View widget = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id);
		widget.measure(View.MeasureSpec.makeMeasureSpec(size.getDimensionPixelSize(0, 0), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(size.getDimensionPixelSize(1, 0), View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
		return widget;
	}

	/** 다른 앱이 여는 링크: 매니페스트의 필터가 고른 화면으로 */
	private static Intent link(Application app, String uri) {
		Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
		return view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
	}

	/** 매니페스트의 singleTask 화면이 이미 열려 있으면 기기처럼 그 위를 닫고 그 화면에 onNewIntent 로 준다 */
	private static boolean reuse(Application app, List<ActivityController<? extends Activity>> opened, Intent next) throws Exception {
		int mode = app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
		if (mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) return false;
		for (int i = 0; i < opened.size(); i++) {
			ActivityController<? extends Activity> c = opened.get(i);
			if (c.get().isFinishing() || !c.get().getClass().getName().equals(next.getComponent().getClassName())) continue;
			// singleTop 화면은 맨 위에 있을 때만 새 인텐트를 받는다
			if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && c != top(opened)) continue;
			for (ActivityController<? extends Activity> above : opened.subList(i + 1, opened.size())) above.get().finish();
			c.pause().newIntent(next).resume();
			idle();
			return true;
		}
		return false;
	}

	/** appstart.do 의 걸음들: 빈칸에서 나뉘고, 걸음의 글 안의 빈칸은 "\ " 로 쓴다 (type:, web:N:글, tag:text:, sms:) */
	public static List<String> todo(String steps) {
		List<String> todo = new ArrayList<String>(steps.isEmpty() ? new ArrayList<String>() : java.util.Arrays.asList(steps.split("(?<!\\\\)\\s+")));
		todo.replaceAll(s -> s.replace("\\ ", " "));
		return todo;
	}

	/** 사용자나 바깥이 하는 일 하나 (appstart.do); 열 화면의 인텐트가 있으면 준다 */
	public static Intent act(Application app, List<ActivityController<? extends Activity>> opened, String step) throws Exception {
		System.out.println("[do] " + step);
		String[] a = step.split(":", 3);
		while (shadowOf(app).getNextStartedService() != null) {
		}
		Intent open = null;
		// 지금 탭으로 띄운 화면과 그것을 띄운 탭 화면 (이 걸음이 그 화면을 닫으면 아래에서 탭 화면도 닫는다)
		java.util.Map<Activity, Activity> held = new java.util.HashMap<Activity, Activity>();
		for (ActivityController<? extends Activity> c : opened) {
			Activity host = holder(opened, c);
			if (host != null) held.put(c.get(), host);
		}
		if (a[0].equals("push")) {
			// GCM 이 보내듯 순서 있는 방송으로 (매니페스트의 GCMBroadcastReceiver 가 받는다)
			app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("message_type", "gcm")
					.putExtra("alert", "%C7%AA%BD%C3").putExtra("type", a[1]).putExtra("val", a[2]), null);
		} else if (a[0].equals("cb")) {
			// 기지국의 셀 방송 한 페이지: 헤더 6바이트 뒤 "길이:값" 필드 (캠페인 키, 앱, 이미지, 재푸시, 만료, 문구; EUC-KR)
			java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
			pdu.write(new byte[6]);
			for (String f : new String[] { a[1], "android.showtouch", "", "0", "20991231235959", "할인 쿠폰" }) {
				byte[] v = f.getBytes("EUC-KR");
				pdu.write((v.length + ":").getBytes("US-ASCII"));
				pdu.write(v);
			}
			app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_CB_RECEIVED").putExtra("pdus", (java.io.Serializable) new byte[][] { pdu.toByteArray() }), null);
		} else if (a[0].equals("sms")) {
			// 바깥에서 온 문자 (sms:보낸번호:글; 글은 ':' 를 가져도 된다): 대체 서버의 문자처럼 SMS_RECEIVED 로
			deliver(app, a[1], a[2]);
		} else if (a[0].equals("link")) {
			// 다른 앱이 링크를 연다: 매니페스트의 필터가 화면을 고른다
			open = link(app, step.substring(5));
		} else if (a[0].equals("tag")) {
			// 태그를 휴대폰에 댄다 (tag: 휴대폰이 가진 빈 태그, tag:URI, tag:vcard:이름:전화, tag:text:메모): 안드로이드처럼 포그라운드 디스패치를 켠 맨 위 화면이, 아니면 매니페스트의 필터가 고른 화면이 받는다 (AppStartTag)
			open = AppStartTag.hold(app, top(opened), step.substring(4));
		} else if (a[0].matches("menu|swipe|type|row|back|drag") && top(opened) == null) {
			System.out.println("[do] " + step + ": no screen of the app is open"); // 앱이 끝난 뒤: 기기에서는 홈 화면이 받는다
		} else if (a[0].matches("menu|swipe|type|row|back|drag")) {
			// 맨 위 화면에서: 옵션 메뉴 항목(menu:번호), 왼쪽으로 밀기(swipe), 위아래로 밀기(swipe:ID이름:up, :down), 뒤로(back), 글자 넣기(type:ID이름:글자), 목록의 줄 누르기(row:ID이름:번호)
			Activity top = top(opened).get();
			View on = null; // swipe:ID이름, type:, row: 의 보이는 뷰
			if (a[0].equals("menu")) {
				shadowOf(top).clickMenuItem(Integer.parseInt(a[1]));
			} else if (a[0].equals("back")) {
				// 기기처럼 뒤로 키를 눌렀다 뗀다: 키마다 포커스를 가진 창이 받는다, 떠 있는 창이 있으면 그 창이, 없으면 맨 위 화면이.
				// 키 리스너와 onKeyDown/onKeyUp 이 먼저 보고 (열린 옆 메뉴는 닫힌다), 누름을 본 창만 뗄 때 onBackPressed 를 부른다 (닫을 수 없는 창은 그대로 남는다)
				for (int action : new int[] { android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP }) {
					Dialog d = showingDialog(null);
					long now = android.os.SystemClock.uptimeMillis();
					(d != null ? d.getWindow() : top.getWindow()).getDecorView().dispatchKeyEvent(new android.view.KeyEvent(now, now, action, android.view.KeyEvent.KEYCODE_BACK, 0));
					idle();
				}
			} else if (a[0].equals("drag")) {
				// 끌기(drag:ID이름:n:m): 그 id 의 보이는 n 번째 뷰(목록 줄의 손잡이 따위)를 눌러 보이는 m 번째 뷰 자리까지 끌고 놓는다
				String[] nm = a[2].split(":");
				List<View> found = touchable(opened, app.getResources().getIdentifier(a[1], "id", app.getPackageName()));
				if (Math.max(Integer.parseInt(nm[0]), Integer.parseInt(nm[1])) >= found.size()) {
					System.out.println("[do] " + step + ": not on screen");
				} else {
					int[] from = centre(found.get(Integer.parseInt(nm[0]))), to = centre(found.get(Integer.parseInt(nm[1])));
					View window = found.get(Integer.parseInt(nm[0])).getRootView();
					window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, from[0], from[1], 0));
					for (int i = 1; i <= 10; i++) {
						frames(3);
						window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50 * i, android.view.MotionEvent.ACTION_MOVE, from[0], from[1] + (to[1] - from[1]) * i / 10, 0));
					}
					window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 600, android.view.MotionEvent.ACTION_UP, to[0], to[1], 0));
					frames(60);
				}
			} else if (a.length > 1 && (on = shown(opened, app.getResources().getIdentifier(a[1], "id", app.getPackageName()))) == null) {
				// swipe:ID이름, type:, row: 의 뷰가 보이지 않으면 기기에서처럼 아무 일도 없다
				System.out.println("[do] " + step + ": not on screen");
			} else if (a[0].equals("swipe") && a.length > 2 && !a[2].matches("up|down")) {
				System.out.println("[do] " + step + ": a swipe goes up or down");
			} else if (a[0].equals("swipe")) {
				// swipe:ID이름 은 그 뷰의 가운데 높이에서 왼쪽으로 민다; swipe:ID이름:up (down) 은 그 뷰의 보이는 부분을 가운데 세로줄을 따라 위로 (아래로) 끈다
				int[] c = on != null ? centre(on) : new int[] { 350, 600 };
				int[] from = { 600, c[1] }, to = { 100, c[1] };
				if (a.length > 2) {
					android.graphics.Rect seen = new android.graphics.Rect();
					on.getGlobalVisibleRect(seen);
					int d = seen.height() * 3 / 8 * (a[2].equals("up") ? 1 : -1);
					from = new int[] { c[0], c[1] + d };
					to = new int[] { c[0], c[1] - d };
				}
				View window = on != null ? on.getRootView() : top.getWindow().getDecorView();
				window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, from[0], from[1], 0));
				window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 25, android.view.MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, (from[1] + to[1]) / 2, 0));
				window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, to[0], to[1], 0));
				// 기기처럼 화면 틀마다 창을 그린다: 그릴 때 스크롤이 움직여(computeScroll) 페이저가 고른 페이지에 멈추고 그 옆 페이지를 만든다
				Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
				for (int i = 0; i < 45; i++) {
					frames(1);
					window.draw(frame);
				}
			} else {
				View v = on;
				if (a[0].equals("type")) {
					((android.widget.TextView) v).setText(a[2].replace("{sms}", sms));
				} else if (Integer.parseInt(a[2]) >= ((android.view.ViewGroup) v).getChildCount()) {
					System.out.println("[do] " + step + ": the list shows " + ((android.view.ViewGroup) v).getChildCount() + " rows, no row " + a[2]);
				} else if (v instanceof android.widget.AdapterView) {
					// 손가락처럼 보이는 n 번째 줄의 가운데를 창에서 눌렀다 뗀다: 목록이 그 줄의 자리와 id 를 주고, 단추가 누름을 가져가는 줄은 기기에서처럼 아무것도 받지 않는다
					finger(v.getRootView(), centre(((android.view.ViewGroup) v).getChildAt(Integer.parseInt(a[2]))), null);
				} else {
					// 줄 자체가 누름을 받는 목록: 누름을 받는 첫 뷰까지 내려간다
					for (v = ((android.view.ViewGroup) v).getChildAt(Integer.parseInt(a[2])); !v.hasOnClickListeners() && v instanceof android.view.ViewGroup;) v = ((android.view.ViewGroup) v).getChildAt(0);
					press(v);
				}
			}
		} else if (a[0].equals("widget")) {
			// 런처가 홈 화면에 위젯을 놓고(widget:제공자:레이아웃이름) 제공자의 설정 화면에 묻는다 (그 화면은 바로 받아들이고 닫힌다); 위젯 그림은 끝에 저장한다
			Class<? extends android.appwidget.AppWidgetProvider> provider = Class.forName("com.kt.android.showtouch.widget." + a[1]).asSubclass(android.appwidget.AppWidgetProvider.class);
			int id = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).createWidget(provider, app.getResources().getIdentifier(a[2], "layout", app.getPackageName()));
			widgets.put(id, provider);
			Intent configure = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.getPackageName())
					.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id);
			Activity config = Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(configure, 0).activityInfo.name)
					.asSubclass(Activity.class), configure).create().get();
			System.out.println("[widget " + id + "] placed, " + config.getClass().getSimpleName() + " result " + shadowOf(config).getResultCode());
		} else if (a[0].equals("gps")) {
			// 기기가 위치를 잡는다 (gps:위도:경도): GPS 와 네트워크 위치 모두
			for (String provider : new String[] { android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER }) {
				android.location.Location fix = new android.location.Location(provider);
				fix.setLatitude(Double.parseDouble(a[1]));
				fix.setLongitude(Double.parseDouble(a[2]));
				fix.setTime(System.currentTimeMillis());
				shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
			}
		} else if (a[0].equals("web")) {
			// 웹뷰가 보이는 페이지의 링크나 단추 누르기, 체크 바꾸기 (web:번호), 칸에 글자 넣기 (web:번호:글자; AppStartWeb)
			AppStartWeb.tap(Integer.parseInt(a[1]), a.length > 2 ? a[2].replace("{sms}", sms) : null);
		} else if (a[0].equals("tab")) {
			// 탭 화면의 탭 누르기 (tab:번호): Robolectric 의 TabHost 는 탭 줄을 그리지도 누름을 받지도 않는다. 기기처럼 그 탭으로 바꾸고, 앞 탭의 화면 대신 그 탭의 화면을 연다
			List<Activity> reach = screens(opened);
			String said = "no such tab on screen";
			for (int i = opened.size() - 1; open == null && i >= 0; i--) {
				if (!(opened.get(i).get() instanceof android.app.TabActivity) || opened.get(i).get().isFinishing()) continue;
				// 가려진 탭 화면(그 위에 다른 화면이나 뜬 창이 있다)의 탭 줄은 기기에서처럼 누름을 받지 않는다
				if (!reach.contains(opened.get(i).get()) || showingDialog(reach) != null) {
					said = "not on screen";
					break;
				}
				android.widget.TabHost host = ((android.app.TabActivity) opened.get(i).get()).getTabHost();
				// 없는 탭은 기기의 TabHost 처럼 아무 일도 없다
				if (Integer.parseInt(a[1]) >= ReflectionHelpers.<List<?>>getField(shadowOf(host), "tabSpecs").size()) break;
				for (int j = opened.size() - 1; j > i; j--) opened.get(j).get().finish();
				host.setCurrentTab(Integer.parseInt(a[1]));
				open = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
			}
			if (open == null) System.out.println("[do] " + step + ": " + said);
		} else if (a[1].equals("notification")) {
			List<android.app.Notification> posted = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications();
			if (posted.isEmpty()) System.out.println("[do] no notification to tap");
			else posted.get(posted.size() - 1).contentIntent.send();
		} else {
			// 보이는 뷰만 누름을 받는다: 맨 위 화면에 뜬 창이 있으면 그 창, 없으면 맨 위 화면에서, 그다음 홈 화면에 놓인 위젯에서 그 id 의 보이는 뷰를 찾아
			// 손가락처럼 창에서 그 자리를 누른다 (그 위에 그려진 뷰가 누름을 가져가면 화면에 없다)
			int id = app.getResources().getIdentifier(a[1], "id", app.getPackageName());
			if (id == 0) id = app.getResources().getIdentifier(a[1], "id", "android"); // 알림 창의 단추 (button1 은 오른쪽, button2 는 왼쪽)
			List<View> found = touchable(opened, id);
			// 화면에 없는 id 는 홈 화면에 놓인 위젯에서 찾는다 (화살표, 새로고침, 설정), 런처가 보이는 크기로
			for (int w : widgets.keySet()) if (found.isEmpty()) found = views(onHome(app, w), id);
			// tap:ID이름:n 은 그 id 의 보이는 n 번째 뷰 (목록의 n 번째 줄의 버튼 따위)
			int n = a.length > 2 ? Integer.parseInt(a[2]) : 0;
			if (n < found.size() && !found.get(n).isAttachedToWindow()) press(found.get(n)); // 홈 화면의 위젯은 창이 없다
			else if (n >= found.size() || !finger(found.get(n).getRootView(), centre(found.get(n)), found.get(n))) System.out.println("[do] " + step + ": not on screen");
		}
		// 기기는 탭의 화면을 탭 화면 안에 띄우므로 그 화면이 닫히면 그것을 띄운 탭 화면도 닫힌다 (tab: 이 앞 탭의 화면을 닫는 것은 빼고)
		for (Activity tabbed : held.keySet()) if (!a[0].equals("tab") && tabbed.isFinishing() && !held.get(tabbed).isFinishing()) held.get(tabbed).finish();
		idle();
		// 기기처럼 시작된 IntentService 를 돌린다
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			// 다른 앱의 서비스를 부르는 인텐트 (컴포넌트 없이 액션만)는 기기에서 그 앱이 받는다
			if (i.getComponent() == null) continue;
			Class<?> cls = Class.forName(i.getComponent().getClassName());
			if (android.app.IntentService.class.isAssignableFrom(cls)) {
				System.out.println("[service] " + cls.getSimpleName());
				Robolectric.buildIntentService(cls.asSubclass(android.app.IntentService.class), i).create().handleIntent();
			}
		}
		idle();
		for (android.app.Notification n : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
			System.out.println("[notification] " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
		}
		if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) System.out.println("[toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
		return open;
	}

	/**
	 * 손가락으로 누른다: 클릭 리스너가 있는 뷰는 그 클릭, 없는 뷰는 터치를 받고, 터치를 받지 않는 뷰의 누름은 기기에서처럼 그것을 받는 부모에게 간다.
	 * 꺼진(disabled) 뷰는 기기에서처럼 누를 수 있는 것이면 터치를 받고 아무 일도 하지 않는다
	 */
	private static void press(View v) {
		if (v.hasOnClickListeners() && v.isEnabled()) {
			v.performClick();
			return;
		}
		// 누른 자리(창 안에 보이는 부분의 가운데)는 부모로 올라가며 부모의 좌표로 옮긴다: 목록은 누른 줄의 자리를 받는다
		int[] at = centre(v);
		android.graphics.Point edge = new android.graphics.Point();
		for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			v.getGlobalVisibleRect(new android.graphics.Rect(), edge);
			float x = at[0] - edge.x - v.getScrollX(), y = at[1] - edge.y - v.getScrollY();
			if (!v.isEnabled() && v.isClickable()) System.out.println("[tap] a disabled view: it takes the touch and does nothing");
			if (v.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))) {
				v.onTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
	}

	/**
	 * 손가락이 창의 그 자리(창 안의 좌표)를 눌렀다 뗀다: 기기처럼 창이 누름을 받을 뷰를 고른다 (누름을 받지 않는 뷰의 누름은 그것을 받는 부모에게,
	 * 꺼진 뷰는 누를 수 있는 것이면 누름을 받고 아무 일도 하지 않는다). aim 이 있으면 누름이 그 뷰에 닿을 때만 뗀다: 누름을 받은 뷰가 aim 이나
	 * 그 안의 뷰, 또는 스스로 누름을 받지 않는 aim 의 부모가 아니면 (그 위에 그려진 뷰나 누름을 가로챈 부모가 받았다) 누름을 거두고 false
	 */
	private static boolean finger(View window, int[] at, View aim) {
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		// 누름을 받은 뷰: 창에서 ViewGroup 마다 누름을 넘긴 자식(mFirstTouchTarget)을 따라 내려간다
		View took = window;
		for (Object target; took instanceof android.view.ViewGroup && (target = ReflectionHelpers.getField(took, "mFirstTouchTarget")) != null;) took = ReflectionHelpers.getField(target, "child");
		boolean reached = aim == null || within(took, aim) || !aim.isClickable() && !aim.isLongClickable() && within(aim, took);
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, reached ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
		if (reached && !took.isEnabled() && took.isClickable()) System.out.println("[tap] a disabled view: it takes the touch and does nothing");
		return reached;
	}

	/** v 가 outer 이거나 그 안의 뷰인가 */
	private static boolean within(View v, View outer) {
		for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == outer) return true;
		return false;
	}

	/**
	 * 화면 틀처럼 16 ms 씩 시계를 움직이며 그때 할 일을 한다: 끌기 목록의 애니메이션은 시계를 읽으며 자신을 곧바로 다시 붙이므로,
	 * 시계를 세운 채 다 돌리면(idle) 끝나지 않는다
	 */
	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			android.os.SystemClock.sleep(16);
			for (int k = 0; k < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); k++) shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/**
	 * id 가 같은 보이는 뷰들, 화면에 놓인 차례로: 기기에서처럼 뷰와 그 부모가 모두 VISIBLE 이고 창 안에 보이는 부분이 있는 것만
	 * (ViewPager 의 옆 페이지처럼 창 밖에 놓인 뷰는 보이지 않는다; v 는 창에 붙은 화면이나 창, 또는 런처가 보이는 위젯).
	 * 스크롤되는 틀(ScrollView 따위) 안에서 창 밖에 있는 뷰는 사용자가 밀어 보듯 그 틀을 스크롤해 창 안에 들인다 (ViewPager 는 페이지를 넘기지 않는다)
	 */
	private static List<View> views(View v, int id) {
		List<View> found = new ArrayList<View>();
		if (v.getVisibility() != View.VISIBLE) return found;
		if (v.getId() == id && !v.getGlobalVisibleRect(new android.graphics.Rect())) v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		if (v.getId() == id && v.getGlobalVisibleRect(new android.graphics.Rect())) found.add(v);
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) found.addAll(views(((android.view.ViewGroup) v).getChildAt(i), id));
		return found;
	}

	/** 뷰의 창 안에 보이는 부분의 가운데, 창 안의 좌표 */
	private static int[] centre(View v) {
		android.graphics.Rect at = new android.graphics.Rect();
		v.getGlobalVisibleRect(at);
		return new int[] { at.centerX(), at.centerY() };
	}

	/** 지금 보이는 창 가운데 맨 나중에 뜬 것 (뒤에 떴다 닫힌 진행 창에 가리지 않게); over 가 있으면 그 화면들에 (또는 화면 없이) 뜬 것만 */
	private static Dialog showingDialog(List<Activity> over) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Activity owner = activityOf(shown.get(i).getContext());
			if (shown.get(i).isShowing() && (over == null || owner == null || over.contains(owner))) return shown.get(i);
		}
		return null;
	}

	/** 컨텍스트가 감싼 화면; 화면이 아니면 null */
	static Activity activityOf(android.content.Context c) {
		while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
		return c instanceof Activity ? (Activity) c : null;
	}

	/** 갤러리 앱: 사진을 고르라고 한 맨 위 화면에 사진 한 장(고를 때마다 다른 색)을 돌려준다; 주소록의 고름에는 주소록 앱처럼 n 번째 연락처 (AppStartContacts) */
	private static void gallery(Application app, List<ActivityController<? extends Activity>> opened, Intent pick) throws Exception {
		if (pick.getData() != null && android.provider.ContactsContract.AUTHORITY.equals(pick.getData().getAuthority())) {
			android.net.Uri contact = AppStartContacts.pick(app.getContentResolver(), pick.getData(), ++contactPicks);
			System.out.println("[contacts] " + (contact != null ? contact : "no contact to pick: back"));
			answer(opened, pick, contact == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, contact);
			return;
		}
		Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(++picks % 2 == 1 ? 0xff3366cc : 0xffcc6633);
		// -Dappstart.qr=글1,글2: n 번째 사진 가운데에 n 번째 글의 QR 코드 (빈 글이면 QR 없는 사진)
		String[] qr = System.getProperty("appstart.qr", "").split(",");
		if (picks <= qr.length && !qr[picks - 1].isEmpty()) com.kt.nfc.mgr.QrDecodeTest.drawQr(photo, 60, qr[picks - 1]);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/" + picks);
		shadowOf(app.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
		System.out.println("[gallery] " + uri);
		answer(opened, pick, Activity.RESULT_OK, uri);
	}

	/** 고르는 앱(갤러리, 주소록)이 닫히면 기기처럼 그 앱이 떠 있는 동안 멈춰 있던 맨 위 화면이 돌아온다: onRestart, onStart, 결과, onResume */
	private static void answer(List<ActivityController<? extends Activity>> opened, Intent pick, int result, android.net.Uri uri) {
		ActivityController<? extends Activity> top = top(opened);
		if (top != null) {
			top.pause().stop().restart();
			shadowOf(top.get()).receiveResult(pick, result, uri == null ? null : new Intent().setData(uri));
			top.resume();
		}
	}

	/** 대체 서버가 이 번호로 보낸 문자가 기기에 온다 (SMS_RECEIVED); 사용자가 읽은 마지막 문자의 번호는 web:번호:{sms} 로 넣는다 */
	private static int texts(Application app, int n) {
		for (; n < api.sent.size(); n++) {
			String[] t = api.sent.get(n);
			if (!t[0].equals(Sim.line1Number)) continue;
			sms = t[1].replaceAll("\\D", "");
			deliver(app, ApiServer.SMS_SENDER, t[1]);
		}
		return n;
	}

	/** 기기가 받은 문자를 주듯이: SMS_RECEIVED 의 pdus (70 자씩 나뉜 조각들)와 format, 매니페스트의 수신자들이 받는다 */
	private static void deliver(Application app, String from, String text) {
		System.out.println("[sms] " + from + ": " + text);
		Object[] pdus = new Object[(text.length() + 69) / 70];
		for (int i = 0; i < pdus.length; i++) pdus[i] = com.fendaro.ktclip.ReceiptsTest.pdu(from, text.substring(70 * i, Math.min(text.length(), 70 * i + 70)));
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus).putExtra("format", "3gpp"));
	}

	/** 맨 위 화면: 열린 화면 가운데 닫히지 않은 맨 나중 것 */
	private static ActivityController<? extends Activity> top(List<ActivityController<? extends Activity>> opened) {
		for (int i = opened.size() - 1; i >= 0; i--) if (!opened.get(i).get().isFinishing()) return opened.get(i);
		return null;
	}

	/** 사용자가 보고 누를 수 있는 그 id 의 뷰 (숨은 꼬리말이나 가려진 화면에 같은 id 가 있어도); 없으면 null */
	private static View shown(List<ActivityController<? extends Activity>> opened, int id) {
		List<View> found = touchable(opened, id);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * 손가락이 닿는 그 id 의 보이는 뷰들, 기기에서처럼: 맨 위 화면에 뜬 창이 있으면 그 창만 (창이 누름을 다 가져간다), 없으면 맨 위 화면만.
	 * 가려진 화면과 그 창은 누름을 받지 않는다; 창 모양이나 반투명한 화면도 기기에서처럼 아래 화면에 누름을 넘기지 않는다.
	 * 맨 위 화면이 바로 아래 탭 화면의 지금 탭이면 그 탭 화면도 (기기는 탭의 화면을 탭 화면 안에 띄운다)
	 */
	private static List<View> touchable(List<ActivityController<? extends Activity>> opened, int id) {
		List<Activity> screens = screens(opened);
		Dialog over = showingDialog(screens);
		if (over != null) return views(over.getWindow().getDecorView(), id);
		List<View> found = new ArrayList<View>();
		for (Activity s : screens) if (s.getWindow().getDecorView().isAttachedToWindow()) found.addAll(views(s.getWindow().getDecorView(), id));
		return found;
	}

	/** 손가락이 닿을 수 있는 화면들: 맨 위 화면, 그것이 그 아래 탭 화면의 지금 탭이면 그 탭 화면도 (그 위에 뜬 창이 있으면 그 창이 누름을 다 가져간다) */
	private static List<Activity> screens(List<ActivityController<? extends Activity>> opened) {
		List<Activity> screens = new ArrayList<Activity>();
		ActivityController<? extends Activity> top = top(opened);
		if (top != null) {
			screens.add(top.get());
			Activity host = holder(opened, top);
			if (host != null) screens.add(0, host);
		}
		return screens;
	}

	/** 열린 화면 c 를 지금 탭으로 띄운 탭 화면: c 아래에서 닫히지 않은 가장 가까운 화면이 탭 화면이고 그 지금 탭의 화면이 c 이면 그것 (앞 탭의 닫힌 화면은 건너뛴다); 아니면 null */
	private static Activity holder(List<ActivityController<? extends Activity>> opened, ActivityController<? extends Activity> c) {
		Activity host = null;
		for (int i = opened.indexOf(c) - 1; host == null && i >= 0; i--) if (!opened.get(i).get().isFinishing()) host = opened.get(i).get();
		android.widget.TabHost.TabSpec tab = host instanceof android.app.TabActivity && !c.get().isFinishing() ? shadowOf(((android.app.TabActivity) host).getTabHost()).getCurrentTabSpec() : null;
		Intent content = tab != null ? shadowOf(tab).getContentAsIntent() : null;
		return content != null && content.getComponent().getClassName().equals(c.get().getClass().getName()) ? host : null;
	}

	/** Prints the API calls made since the last print; returns how many there are now */
	private static int printCalls(int from) {
		synchronized (api) {
			if (api.log.size() > from) System.out.println("[api] " + api.log.subList(from, api.log.size()));
			return api.log.size();
		}
	}

	/** Runs what is due on the main looper, 100 ms of the app's clock at a time */
	private static void idle() {
		try {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		} catch (SecurityException ended) {
			System.out.println("[app] the app ended its process (" + ended.getMessage() + ")");
		}
	}

	private static String describe(Intent intent) {
		StringBuilder b = new StringBuilder();
		if (intent.hasExtra("FLAG")) b.append(" FLAG=").append(intent.getIntExtra("FLAG", -1));
		if (intent.getData() != null) b.append(" ").append(intent.getData());
		return b.toString();
	}

	private static void save(View view, File file) throws Exception {
		int w = view.getWidth(), h = view.getHeight();
		if (w == 0 || h == 0) {
			w = view.getResources().getDisplayMetrics().widthPixels;
			h = view.getResources().getDisplayMetrics().heightPixels;
			view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
