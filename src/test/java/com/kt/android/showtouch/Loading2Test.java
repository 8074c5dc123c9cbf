package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.db.adapter.DataSyncDbColumn;
import com.kt.android.showtouch.db.adapter.DbHelper;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 메인 화면 Loading2: 탭과 옆 메뉴, 대체 서버가 답하는 데이터 동기화, KILL 방송으로 끝내기 */
@RunWith(RobolectricTestRunner.class)
public class Loading2Test extends WithApiServer {

	static final String PHONE = "01012345678";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(PHONE);
		MocaConstants.getInstance(app).clearInstance();
	}

	/** 기기 확인 스레드는 프로세스가 끝날 때까지 돈다: 테스트가 끝나면 멈춘다 */
	@After
	public void stopChecker() throws InterruptedException {
		if (Loading2._instance != null && Loading2.getGuardThread(Loading2._instance) != null) {
			Thread.sleep(400); // startChecker 가 300 ms 뒤에 띄운다
			Loading2.getGuardThread(Loading2._instance).interrupt();
		}
	}

	/** Loading 이 넘겨 주는 대로: 런처 인텐트의 대상만 Loading2 로 바꾼다 */
	private Loading2 open() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		launch.setClass(app, Loading2.class);
		Loading2 main = Robolectric.buildActivity(Loading2.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** 가입을 마친 회원: 서버가 준 cust_id 를 앱의 TB_INFO 에 둔다 (가입 화면이 하듯) */
	private String join() {
		String custId = api.join(PHONE).custId;
		DeviceGlobalApps.signIn(app, custId, PHONE);
		return custId;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	@Test
	public void showsTabsAndTheSideMenuToggles() throws Exception {
		join();
		Loading2 main = open();
		// 회원의 메뉴는 동기화된 정보(영수증 메뉴 등)를 쓴다
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		waitFor(() -> GlobalApps.sync_bean != null);
		assertFalse(main.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_alarm).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_sound).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_vibrate).getVisibility());
		assertTrue(main.findViewById(R.id.linearLayout_alarm).isShown());
		// 주변 탭이 다 뜨기 전의 탭 누름은 막혀 있으므로, 사용자처럼 다시 누른다
		waitFor(() -> main.findViewById(R.id.linearLayout_alarm).performClick()
				&& main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardFragment);
		assertTrue(((ToggleButton) main.findViewById(R.id.soundbar_button_alarm)).isChecked());

		main.findViewById(R.id.startButton).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertTrue(main.findViewById(R.id.category_sub_1).isShown());
		main.findViewById(R.id.side_menu_close).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void dataSyncAnsweredByTheStandInWritesTheLocalDb() throws Exception {
		join();
		open();
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		SQLiteDatabase db = app.openOrCreateDatabase(DbHelper.DATABASE_NAME, 0, null);
		waitFor(() -> count(db, DataSyncDbColumn.TbMemb.TABLE_NAME) > 0);

		assertTrue(api.log.toString(), api.log.contains("POST /app_nw/data_sync_20150921.php"));
		assertEquals(api.memberships.size(), count(db, DataSyncDbColumn.TbMemb.TABLE_NAME));
	}

	@Test
	@SuppressWarnings("removal")
	public void killBroadcastEndsThroughAppEnd() throws Exception {
		join();
		Loading2 main = open();
		main.startChecker();
		waitFor(() -> Loading2.getGuardThread(main).isRunning());

		System.setSecurityManager(new ExitTrap());
		boolean exited = false;
		try {
			LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("KILL"));
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			exited = true;
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(exited);
		assertTrue(main.isFinishing());
		waitFor(() -> api.log.contains("POST /wallets/app_end.php"));
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/app_end.php"));
	}

	private static int count(SQLiteDatabase db, String table) {
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}
}
