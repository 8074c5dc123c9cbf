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
import standin.TrackerServer;

/**
 * 앱 시작 (README의 시작 명령): 대체 서버들을 띄우고 설정을 이 기기로 돌린 뒤, 권한을 허용하고 SIM 회선 번호가 있는 기기에서
 * 런처 인텐트로 앱을 연다. Application은 GlobalApps(robolectric.properties의 DeviceGlobalApps)이다. 기본은 앞서 가입한
 * 회원의 기기이고(-Dappstart.member=false면 첫 실행), 첫 실행 안내의 확인은 사용자처럼 누른다. 메인 루퍼를 돌리며 시작된 화면을
 * 따라가고, 화면마다 이름과 그 사이의 API 호출을 출력하고 PNG를 build.dir(기본 target)/screens 아래에 저장한다.
 * 기본 테스트 실행에는 들지 않는다(이름이 *Test가 아님). 실행: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * (-Dappstart.seconds=30, -Dappstart.phone=01012345678)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.Sim.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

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

	static final long RUN_MS = Long.getLong("appstart.seconds", 30) * 1000;

	static ApiServer api;
	static ReceiptServer receipts;
	static NfcHubServer hub;
	static final List<HttpServer> servers = new ArrayList<HttpServer>();

	@BeforeClass
	public static void startServers() throws Exception {
		api = ApiServer.start(0);
		System.setProperty(ApiServer.PROPERTY, api.getBaseUrl());
		System.setProperty("kt.geofencing.host", api.getBaseUrl());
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
	}

	private static String host(HttpServer server) {
		servers.add(server);
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		for (String p : new String[] { ApiServer.PROPERTY, DRWebservice.SERVER_PROPERTY, "kt.nfchub.host", "kt.nfchub.port", "beldatro.map.host",
				"kt.service.host", "kt.kailos.host", "kt.beacon.host", "kt.cbs.gateway", "kt.tracker.host" }) {
			System.clearProperty(p);
		}
		api.stop();
		receipts.stop();
		hub.stop();
		for (HttpServer s : servers) s.stop(0);
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		System.out.println("[start] application " + app.getClass().getName() + ", API " + api.getBaseUrl());

		if (Boolean.parseBoolean(System.getProperty("appstart.member", "true"))) {
			// 앞서 가입한 기기: 서버는 이 번호의 회원을 알고, 기기에는 가입 화면이 남기는 것(Info 표의 cust_id, user_type)이 있다
			String custId = api.join(Sim.line1Number).custId;
			InfoDbAdapter db = new InfoDbAdapter(app);
			db.open();
			InfoBean info = db.getInfo();
			info.setCustId(custId);
			info.setPhoneNo(Sim.line1Number);
			db.updateInfo(info);
			db.close();
			MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
			// -Dappstart.bccards=CC01,CC02: 회원이 BC PAY 에 등록해 둔 모바일카드 (카드와 토큰)
			for (String card : System.getProperty("appstart.bccards", "").split(",")) {
				if (!card.isEmpty()) api.join(Sim.line1Number).bcTokens.put(card, new java.util.HashMap<String, Object>(java.util.Map.of("card_token", "T" + card, "stat", "Y")));
			}
			System.out.println("[start] member " + custId + " (phone " + Sim.line1Number + ")");
		}

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
		File dir = new File(System.getProperty("build.dir", "target"), "screens");
		dir.mkdirs();

		List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
		Dialog lastDialog = null;
		int shot = 0;
		int calls = 0;
		Intent next = launch;
		long end = System.currentTimeMillis() + RUN_MS;
		try {
			while (System.currentTimeMillis() < end) {
				if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
					System.out.println("[intent] " + next + " (outside the app)");
				} else if (next != null) {
					Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					System.out.println("[screen " + ++shot + "] " + cls.getSimpleName() + describe(next));
					ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
					opened.add(c);
					idle();
					Activity a = c.get();
					if (a.isFinishing()) System.out.println("[screen " + shot + "] " + cls.getSimpleName() + " finished");
					save(a.getWindow().getDecorView(), new File(dir, shot + "-" + cls.getSimpleName() + ".png"));
				}
				Dialog d = ShadowDialog.getLatestDialog();
				if (d != null && d != lastDialog && d.isShowing()) {
					lastDialog = d;
					System.out.println("[screen " + ++shot + "] dialog " + d.getClass().getSimpleName());
					save(d.getWindow().getDecorView(), new File(dir, shot + "-dialog-" + d.getClass().getSimpleName() + ".png"));
					// 첫 실행 안내처럼 확인 버튼 하나인 창은 사용자처럼 확인을 누른다
					View confirm = d.getWindow().getDecorView().findViewById(R.id.confirm_button);
					if (confirm != null && confirm.isShown()) {
						System.out.println("[tap] confirm_button");
						confirm.performClick();
					}
				}
				next = shadowOf(app).getNextStartedActivity();
				if (next == null) {
					calls = printCalls(calls);
					idle();
					Thread.sleep(100);
				}
			}
		} finally {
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
		System.out.println("[start] screens saved in " + dir.getAbsolutePath());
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
