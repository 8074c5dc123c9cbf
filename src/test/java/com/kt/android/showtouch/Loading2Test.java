package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.DataSyncDbColumn;
import com.kt.android.showtouch.db.adapter.DbHelper;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.view.MocaMainMembershipAddView;
import com.kt.nfc.mgr.NFCMainActivity;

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

	/** Loading 이 넘겨 주는 대로: 런처 인텐트의 대상만 Loading2 로 바꾼다 */
	private Loading2 open() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		launch.setClass(app, Loading2.class);
		// 새 프로세스처럼: 앞선 테스트의 주변 화면(정적 인스턴스)이 남지 않게
		AroundFragment.resetInstance();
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
		waitFor(() -> DeviceGlobalApps.synced());
		assertFalse(main.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_alarm).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_sound).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_vibrate).getVisibility());
		assertTrue(main.findViewById(R.id.linearLayout_alarm).isShown());
		// 주변 탭이 다 뜨기 전의 탭 누름은 막혀 있으므로, 사용자처럼 다시 누른다
		waitFor(() -> main.findViewById(R.id.linearLayout_alarm).performClick()
				&& main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container) instanceof CardFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container) instanceof CardFragment);
		assertTrue(((ToggleButton) main.findViewById(R.id.soundbar_button_alarm)).isChecked());

		main.findViewById(R.id.startButton).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertTrue(main.findViewById(R.id.category_sub_1).isShown());
		main.findViewById(R.id.side_menu_close).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	/** 옆 메뉴의 줄마다 이름이 보이고, 누르면 onClick 의 그 번호가 여는 화면(MocaActivity 의 FLAG)이 열린다 */
	@Test
	public void sideMenuRowsShowTheirLabelsAndOpenTheirScreens() throws Exception {
		join();
		api.addMembership(api.join(PHONE), "cafe01", "9100");
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		Loading2 main = open();
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		waitFor(() -> DeviceGlobalApps.synced());
		main.findViewById(R.id.startButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(app).getNextStartedActivity() != null);
		int[][] rows = { { 2131493211, R.string.side_menu_join, 1 }, { R.id.category_sub_1, R.string.side_menu_my_coupon, 19 },
				{ 2131494741, R.string.side_menu_coupon_box, 19 }, { R.id.category_sub_11, R.string.side_menu_my_point, 5 },
				{ 2131494470, R.string.side_menu_point_manage, 5 }, { 2131494746, R.string.side_menu_my_stamp, 5 },
				{ R.id.category_sub_21, R.string.side_menu_my_clip, 106 }, { R.id.category_sub_1_receipt, R.string.side_menu_receipt, 1012 },
				{ R.id.category_sub_31, R.string.side_menu_manage, 6 }, { 2131494485, R.string.side_menu_picture_card, 2 },
				{ R.id.category_sub_giftishow, R.string.side_menu_giftishow, 103 }, { R.id.category_sub_4, R.string.side_menu_faq, 12 },
				{ R.id.category_sub_41, R.string.side_menu_inquiry, 13 }, { R.id.category_sub_5, R.string.side_menu_service_info, 16 },
				{ 2131494461, R.string.side_menu_recommend, 17 }, { R.id.category_sub_6, R.string.side_menu_more, 107 },
				{ 2131494491, R.string.side_menu_stamp_nearby, 2002 }, { 2131494488, R.string.side_menu_nfc, 0 } };
		for (int[] row : rows) {
			View item = main.findViewById(row[0]);
			TextView label = item instanceof TextView ? (TextView) item : (TextView) ((ViewGroup) item).getChildAt(0);
			assertTrue(label.getText() + " shown", item.isShown() && item.getHeight() > 0);
			assertEquals(app.getString(row[1]), label.getText().toString());
			assertTrue(item.performClick());
			Intent[] next = new Intent[1];
			waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
			assertEquals(label.getText().toString(), row[2], next[0].getIntExtra("FLAG", 0));
			assertEquals((row[2] == 0 ? NFCMainActivity.class : MocaActivity.class).getName(), next[0].getComponent().getClassName());
		}
		// 실내 지도 건물 칸: 메뉴 줄(영수증 등)이 흐르는 목록 아래 제 자리에 줄만 한 높이로, 누르면 그 건물의 실내 지도(FLAG 1011)
		GridView buildings = (GridView) main.findViewById(R.id.spl_main_grid);
		View receipt = main.findViewById(R.id.category_sub_1_receipt), building = buildings.getChildAt(0);
		View list = (View) receipt.getParent().getParent();
		int[] listAt = new int[2], buildingAt = new int[2];
		list.getLocationOnScreen(listAt);
		building.getLocationOnScreen(buildingAt);
		assertTrue(building.isShown() && buildingAt[1] >= listAt[1] + list.getHeight() && building.getHeight() >= receipt.getHeight());
		assertEquals("서울역사", ((TextView) building.findViewById(R.id.kailos_building_name)).getText().toString());
		buildings.performItemClick(building, 0, 0);
		Intent indoor = shadowOf(app).getNextStartedActivity();
		assertEquals(1011, indoor.getIntExtra("FLAG", 0));
		assertEquals("B100", indoor.getStringExtra("BUILDING_ID"));
		// 멤버십: 메인 화면의 자리에 멤버십 목록, 첫 줄(추가)을 누르면 멤버십 추가(FLAG 26)
		main.findViewById(2131493733).performClick();
		waitFor(() -> main.findViewById(R.id.listview) != null && ((ViewGroup) main.findViewById(R.id.listview)).getChildCount() > 1);
		View add = ((ViewGroup) main.findViewById(R.id.listview)).getChildAt(0);
		while (!(add instanceof MocaMainMembershipAddView)) add = ((ViewGroup) add).getChildAt(0);
		add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(26, shadowOf(app).getNextStartedActivity().getIntExtra("FLAG", 0));
		main.findViewById(2131494464).performClick();
		assertEquals("일일 푸시 기록 삭제!!", ShadowToast.getTextOfLatestToast());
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
		waitFor(() -> Loading2.getUsimChecker(main).isRunning());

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
