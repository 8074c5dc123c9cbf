package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipDetailTest extends WithApiServer {

	/** 기기는 이 시작 전에 앱의 권한을 주었다 */
	@Before
	public void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
	}

	/**
	 * 서버에 등록된 멤버십이 앱의 동기화로 들어오고, 상세 화면이 포인트를 묻고 그 카드 번호의 바코드를 그리며, 쿠폰이 없는
	 * 멤버십은 멤버십 안내(noti_url) 페이지를 위치와 함께 연다
	 */
	@Test
	public void syncedMembershipOpensInDetail() throws Exception {
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");

		Activity a = openDetail("olleh", "올레 멤버십");
		DeviceGlobalApps.idleUntil(() -> api.log.contains("GET /img/barcode_9100200300.png"));
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_point.php"));
		assertTrue(api.log.toString(), api.log.contains("GET /img/barcode_9100200300.png"));
		assertFalse(a.isFinishing());
		BufferedImage barcode = ImageIO.read(new URL(api.getBaseUrl() + "/img/barcode_9100200300.png"));
		int w = barcode.getWidth(), h = barcode.getHeight();
		assertEquals("9100200300", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, h, barcode.getRGB(0, 0, w, h, null, 0, w))))).getText());
		assertEquals(api.getBaseUrl() + "/memb/info?memb_id=olleh&gps=y", shadowOf((WebView) a.findViewById(R.id.membership_webView)).getLastLoadedUrl());
	}

	/**
	 * 보통 멤버십의 탭은 한 줄에 저마다 제 이름을 달고 화면 안, 웹뷰 위에 있으며(이 멤버십에 없는 추천과 마일리지는 숨는다), 내역 탭을
	 * 누르면 그 이름이 켜지고 포인트 사용 내역을 묻는다
	 */
	@Test
	public void detailTabsShowTheirNamesInOneStrip() throws Exception {
		DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");
		Activity a = openDetail("olleh", "올레 멤버십");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int[] tabs = { R.id.relativeLayout_recommend, R.id.relativeLayout_coupon, R.id.relativeLayout_info, R.id.relativeLayout_history,
				R.id.relativeLayout_notice, R.id.relativeLayout_mileage };
		int[] labels = { R.id.button_tab_recommend, R.id.button_tab_coupon, R.id.button_tab_info, R.id.button_tab_history,
				R.id.button_tab_notice, R.id.button_tab_mileage };
		View web = a.findViewById(R.id.membership_webView);
		String names = "";
		for (int i = 0; i < tabs.length; i++) {
			View tab = a.findViewById(tabs[i]);
			TextView label = a.findViewById(labels[i]);
			assertSame(tab, label.getParent());
			assertSame(a.findViewById(tabs[0]).getParent(), tab.getParent());
			if (tab.getVisibility() == View.VISIBLE) names += label.getText() + ",";
		}
		assertEquals("쿠폰,안내,포인트 내역,공지,", names);
		View history = a.findViewById(R.id.relativeLayout_history);
		int[] at = new int[2], webAt = new int[2];
		history.getLocationInWindow(at);
		web.getLocationInWindow(webAt);
		assertTrue(at[1] + " " + webAt[1], history.getHeight() > 0 && at[1] + history.getHeight() <= webAt[1]);
		// 화면의 누름은 열린 지 0.5초(실제 시계)가 지나야 받는다
		Thread.sleep(500);
		history.performClick();
		DeviceGlobalApps.idleUntil(() -> api.log.contains("POST /wallets/mlist_pntuse.php"));
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_pntuse.php"));
		assertEquals(0xFF8AC5C3, ((TextView) a.findViewById(R.id.button_tab_history)).getCurrentTextColor());
	}

	/** 스탬프 카드(bckock)의 상세는 모은 스탬프 수를 보이고 스탬프 탭의 페이지를 열며, 쿠폰 탭을 누르면 그 회원의 쿠폰 페이지를 연다 */
	@Test
	public void stampCardDetailOpensItsStampTabs() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "bckock", "9100200301");
		user.membs.get("bckock").put("usepoint", "3");
		DeviceGlobalApps.sync(app);
		Activity a = openDetail("bckock", "BC 콕 스탬프");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		WebView web = (WebView) a.findViewById(R.id.membership_webView);
		String page = api.getBaseUrl() + "/app_nw/memb/MembStamp.php?memb_id=bckock&user_id=" + user.custId + "&tab=";
		assertEquals(page + "stamp", shadowOf(web).getLastLoadedUrl());
		assertEquals("적립 스탬프 : 3개", ((TextView) a.findViewById(R.id.point_title)).getText().toString());
		// 화면의 누름은 열린 지 0.5초(실제 시계)가 지나야 받는다
		Thread.sleep(500);
		a.findViewById(R.id.coupon_tab).performClick();
		assertEquals(page + "coupon", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	/** 상품권을 추천하는 멤버십은 추천 탭으로 열리고, 사용자가 아직 등록하지 않은 상품권을 서버에서 받아 목록을 보인다 */
	@Test
	public void recommendingMembershipListsGiftCards() throws Exception {
		DeviceGlobalApps.syncedMember(api, "mart01", "9300400500");
		Activity a = openDetail("mart01", "마트 포인트");
		View list = a.findViewById(R.id.membership_listView);
		DeviceGlobalApps.idleUntil(() -> list.getVisibility() == View.VISIBLE);
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/memb_recom_gift.php"));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	/**
	 * 마일리지 멤버십(포인트 종류 2)의 상세는 마일리지 탭을 보이고 누르면 그 회원의 마일리지 페이지를 열며, 스탬프 멤버십(3)은 내역 탭을
	 * 보유 스탬프라 하고 누르면 그 내역(가입 축하 적립)을 목록에 보인다
	 */
	@Test
	public void mileageAndStampMembershipsShowTheirTabs() throws Exception {
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "oil01", "9500100200", "bread01", "9500100300");
		Activity a = openDetail("oil01", "주유 플러스");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.relativeLayout_mileage).getVisibility());
		assertEquals("마일리지", ((TextView) a.findViewById(R.id.button_tab_mileage)).getText().toString());
		Thread.sleep(500);
		a.findViewById(R.id.relativeLayout_mileage).performClick();
		assertEquals(api.getBaseUrl() + "/app_nw/memb/MembMileage.php?user_id=" + user.custId + "&memb_id=oil01",
				shadowOf((WebView) a.findViewById(R.id.membership_webView)).getLastLoadedUrl());

		Activity b = openDetail("bread01", "빵집 스탬프");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, b.findViewById(R.id.relativeLayout_mileage).getVisibility());
		assertEquals("보유 스탬프", ((TextView) b.findViewById(R.id.button_tab_history)).getText().toString());
		Thread.sleep(500);
		b.findViewById(R.id.relativeLayout_history).performClick();
		android.widget.ListView list = b.findViewById(R.id.membership_listView);
		DeviceGlobalApps.idleUntil(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("빵집 스탬프 가입 축하", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.type_shop)).getText().toString());
	}

	/** 포인트 멤버십의 상세는 제목 칸에 머리말, 서버가 준 포인트와 그 단위를 보인다 (숫자는 point_unit, 단위는 point_value) */
	@Test
	public void pointShowsUnderItsHeader() throws Exception {
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");
		user.membs.get("olleh").put("usepoint", "12345");
		Activity a = openDetail("olleh", "올레 멤버십");
		WithApiServer.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("사용 가능 포인트", ((TextView) a.findViewById(R.id.point_title)).getText().toString());
		assertEquals("12,345", ((TextView) a.findViewById(R.id.point_unit)).getText().toString());
		assertEquals("P", ((TextView) a.findViewById(R.id.point_value)).getText().toString());
	}

	/** 앱이 카드 목록에서 여는 것처럼 멤버십 상세(FLAG 30)를 연다 */
	private static Activity openDetail(String id, String title) {
		Application app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 30)
				.putExtra("ID", id).putExtra("TITLE", title)).setup().get();
	}
}
