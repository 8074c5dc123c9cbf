package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.fragment.main.MainShopTabsTest;
import com.kt.android.showtouch.fragment.newcoupon.CouponBrandFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 시작 명령(AppStart)의 걸음은 기기에서처럼 손가락이 닿는 뷰만 찾는다 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartFinderTest extends WithApiServer.EachTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	/** 맨 위 화면과 그 위에 뜬 창만 걸음을 받는다: 검색 화면 아래 메인 화면의 탭도, 알림 창 아래 검색 칸도 화면에 없다 */
	@Test
	public void onlyTheTopScreenAndItsDialogTakeAStep() throws Exception {
		start();
		step("tap:top_button_notification");
		opened.add(Robolectric.buildActivity(MocaActivity.class, shadowOf(app).getNextStartedActivity()).setup());
		assertTrue(step("tap:linearLayout_vibrate").contains("not on screen"));
		step("type:search_edit:a");
		step("tap:btn_search");
		assertTrue(step("type:search_edit:카페").contains("not on screen"));
		TextView edit = (TextView) opened.get(1).get().findViewById(R.id.search_edit);
		assertEquals("a", edit.getText().toString());
		step("tap:moca_dialog_btn_ok");
		step("type:search_edit:카페");
		assertEquals("카페", edit.getText().toString());
	}

	/** 창 밖의 뷰는 화면에 없다: 쿠폰 탭의 브랜드 페이지 옆(x ≥ 720) 멤버십 페이지의 목록은 not on screen, 보이는 브랜드 목록의 줄은 그 브랜드를 연다 */
	@Test
	public void aViewOutsideTheWindowIsNotOnScreen() throws Exception {
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		start();
		step("tap:linearLayout_vibrate");
		// 브랜드 페이지는 서버의 쿠폰을 받은 뒤 그 목록(grid_view)에 줄을 보인다 (옆 멤버십 페이지의 목록이 먼저 찰 수 있다)
		Activity main = opened.get(0).get();
		for (int i = 0; i < 300 && !(main.findViewById(R.id.grid_view) instanceof ViewGroup && ((ViewGroup) main.findViewById(R.id.grid_view)).getChildCount() > 0); i++) {
			MainMembershipTest.shownUntil(main, "아메리카노 1+1");
		}
		assertTrue(step("row:fmCouponBrandGrid:0").contains("not on screen"));
		step("row:grid_view:0");
		assertEquals(20, shadowOf(app).getNextStartedActivity().getIntExtra("FLAG", 0));
	}

	/** 가려진 뷰는 화면에 없다: 닫힌 옆 메뉴의 줄은 메인 화면 아래에 있고, 열린 메뉴 옆 카드 탭의 누름은 메뉴가 가로챈다; 열린 메뉴의 그 줄은 내 쿠폰을 연다 */
	@Test
	public void aCoveredViewIsNotOnScreen() throws Exception {
		start();
		assertTrue(step("tap:category_sub_1").contains("not on screen"));
		step("tap:startButton");
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // 메뉴가 열리는 동안
		assertTrue(step("tap:linearLayout_alarm").contains("not on screen"));
		step("tap:category_sub_1");
		assertEquals(19, shadowOf(app).getNextStartedActivity().getIntExtra("FLAG", 0));
	}

	/** 뒤로는 기기의 뒤로 키처럼 누르고 떼는 키로 온다: 열린 옆 메뉴는 그 onKeyUp 이 받아 메뉴만 닫는다 (종료 안내도 없고 메인 화면이 남는다) */
	@Test
	public void backClosesTheOpenSideMenu() throws Exception {
		start();
		step("tap:startButton");
		Loading2 main = (Loading2) opened.get(0).get();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		step("back");
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertFalse(ShadowToast.showedToast(app.getString(R.string.back_press)));
		assertFalse(main.isFinishing());
	}

	/** 카드를 고른 카드 탭의 목록은 네 카드 가운데 두 줄만 보인다: 손가락으로 위로 밀면 네 번째 카드(BC 콕 스탬프)의 줄이 올라와 row: 가 그 카드를 고르고, 아래로 밀면 첫 카드의 줄이 돌아온다 */
	@Test
	public void swipeUpAndDownScrollTheCardList() throws Exception {
		for (String memb : new String[] { "olleh", "cafe01", "mart01", "bckock" }) api.addMembership(api.join("01012345678"), memb, "9" + memb.hashCode());
		start();
		step("tap:linearLayout_alarm");
		MainMembershipTest.shownUntil(opened.get(0).get(), "BC 콕 스탬프");
		step("tap:tv_card_guide_close");
		step("row:grid_membership_grid_view:0");
		assertTrue(step("row:grid_membership_grid_view:2").contains("the list shows 2 rows"));
		step("swipe:grid_membership_grid_view:up");
		step("row:grid_membership_grid_view:1");
		assertEquals("적립스탬프", ((TextView) opened.get(0).get().findViewById(2131492995)).getText().toString());
		step("swipe:grid_membership_grid_view:down");
		assertTrue(MainMembershipTest.texts(((ViewGroup) opened.get(0).get().findViewById(R.id.grid_membership_grid_view)).getChildAt(0)).contains("올레 멤버십"));
	}

	/** NFC 화면의 탭은 바꾼 뒤에도 다시 바뀌고 없는 탭은 그렇다고 한다; 탭의 화면(보관함)에서 뒤로는 기기처럼 그것을 띄운 NFC 화면까지 닫는다 */
	@Test
	public void tabsSwitchAgainAndBackClosesTheTabScreen() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
		shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true); // -Dappstart.nfc=true
		start();
		step("tap:startButton");
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // 메뉴가 열리는 동안
		step("tap:side_menu_nfc_item");
		opened.add(Robolectric.buildActivity(com.kt.nfc.mgr.NFCMainActivity.class, shadowOf(app).getNextStartedActivity()).setup());
		Activity nfc = opened.get(1).get();
		// 시작 명령처럼 tab: 이 주는 탭의 화면을 다음 화면으로 연다
		for (String n : new String[] { "0", "1", "0", "1" }) {
			Intent tab = AppStart.act(app, opened, "tab:" + n);
			assertNotNull("tab:" + n, tab);
			opened.add(Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup());
		}
		assertEquals(com.kt.nfc.mgr.history.HistoryView.class, opened.get(opened.size() - 1).get().getClass());
		assertTrue(step("tab:5").contains("no such tab"));
		step("back");
		assertTrue(nfc.isFinishing());
	}

	/** 권한을 준 회원의 기기에서 메인 화면을 열고, 그 위에 뜬 첫 실행 안내는 사용자처럼 확인을 눌러 닫는다 */
	private void start() throws Exception {
		opened.add(MainShopTabsTest.launch(api));
		step("tap:confirm_button");
	}

	/** 시작 명령의 걸음 하나; 그 걸음이 출력한 것 */
	private String step(String step) throws Exception {
		// 사용자처럼 진행 창이 닫히기를 기다린다 (뜬 창은 누름을 다 가져간다)
		DeviceGlobalApps.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof com.kt.android.showtouch.manager.LoadingDialog && d.isShowing()));
		PrintStream out = System.out;
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		System.setOut(new PrintStream(said, true, "UTF-8"));
		try {
			AppStart.act(app, opened, step);
		} finally {
			System.setOut(out);
		}
		idle();
		out.print(said.toString("UTF-8"));
		return said.toString("UTF-8");
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
