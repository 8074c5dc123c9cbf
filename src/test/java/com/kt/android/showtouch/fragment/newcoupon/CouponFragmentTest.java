package com.kt.android.showtouch.fragment.newcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.fragment.main.MainShopTabsTest;
import com.kt.android.showtouch.new_bean.Shop_area_category_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CouponFragmentTest extends WithApiServer.EachTest {

	/** 아래 쿠폰 탭을 누르면 서버의 브랜드별 쿠폰이 브랜드 페이지에 나온다 */
	@Test
	public void couponTabShowsBrandCoupons() throws Exception {
		// 새 프로세스처럼: 앞선 테스트의 쿠폰 페이지(정적 인스턴스)가 남지 않게
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();

		// 페이지(ViewPager)는 배치될 때 채워지고, 목록은 서버 응답 뒤에 온다
		String shown = MainMembershipTest.shownUntil(main, "아메리카노 1+1");
		assertTrue(shown, shown.contains("아메리카노 1+1") && shown.contains("5천원 할인"));
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/coupon/brand/list"));
	}

	/** 서버의 배너가 20장을 넘어도 쿠폰 탭의 브랜드 페이지가 뜬다 (배너 점은 20개) */
	@Test
	public void brandPageShowsWithMoreThanTwentyBanners() throws Exception {
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		for (int i = 2; i <= 21; i++) {
			java.util.Map<String, Object> banner = new java.util.HashMap<String, Object>(api.banners.get(0));
			banner.put("id", "b" + i);
			api.banners.add(banner);
		}
		DeviceGlobalApps.syncedMember(api);
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();
		String shown = MainMembershipTest.shownUntil(main, "아메리카노 1+1");
		assertTrue(shown, shown.contains("아메리카노 1+1"));
	}

	/** 다른 탭에 갔다가 쿠폰 탭으로 돌아오면 브랜드 페이지가 쿠폰을 다시 받는다 */
	@Test
	public void couponTabAgainLoadsBrandCoupons() throws Exception {
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(R.id.linearLayout_vibrate).performClick();
		MainMembershipTest.shownUntil(main, "아메리카노 1+1");
		main.findViewById(R.id.linearLayout_alarm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		long before = brandCalls();
		main.findViewById(R.id.linearLayout_vibrate).performClick();
		DeviceGlobalApps.idleUntil(() -> brandCalls() > before);
		assertEquals(api.log.toString(), before + 1, brandCalls());
	}

	private long brandCalls() {
		synchronized (api) {
			return api.log.stream().filter(c -> c.contains("/coupon/brand/list")).count();
		}
	}

	/** 쿠폰 탭의 멤버십 페이지: 회원의 멤버십 중 쿠폰이 있는 것만 쿠폰 수와 첫 쿠폰 이름으로 나오고, 누르면 그 멤버십의 쿠폰 화면(FLAG 20)이 열린다 */
	@Test
	public void membershipPageListsMembershipsWithCoupons() throws Exception {
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		DeviceGlobalApps.syncedMember(api, "mart01", "9001", "oil01", "9002");
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
		GridView grid = CouponMembFragment.getGridView(CouponMembFragment.fragment);
		DeviceGlobalApps.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		assertTrue(grid.isShown());
		assertEquals("1|5천원 할인|", MainMembershipTest.texts(grid));
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent coupons = shadowOf(main).getNextStartedActivity();
		assertEquals(20, coupons.getIntExtra("FLAG", 0));
		assertEquals("mart01", coupons.getStringExtra("ID"));
	}

	/** 쿠폰 탭의 모바일 상품권 페이지에서 상품권을 누르면 구매 페이지(FLAG 18)가 열리고, 서버에 등록되어 내 상품권에 들어간다 */
	@Test
	public void mobileGiftCardAdded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 앱이 시작하면서 하듯 동기화한다: 상품권 목록과 구매 주소가 들어온다
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		CouponAllFragment.resetInstance();
		CouponMobileGiftFragment.resetInstance();
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(4, false);
		GridView grid = null;
		for (int i = 0; i < 300 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			grid = CouponMobileGiftFragment.fragment == null ? null : CouponMobileGiftFragment.getGridViewOf(CouponMobileGiftFragment.fragment);
		}
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent buy = shadowOf(main).getNextStartedActivity();
		assertEquals(18, buy.getIntExtra("FLAG", 0));
		assertEquals(api.getBaseUrl() + "/gift/buy", buy.getStringExtra("URL"));
		DeviceGlobalApps.idleUntil(() -> myGifts(app).contains("g1"));
		assertTrue(user.gifts.containsKey("g1"));
		assertTrue(myGifts(app).contains("g1"));
	}

	/** 쿠폰 탭의 기프티쇼 페이지: 약관에 동의하지 않은 회원은 약관 화면(FLAG 250)으로 가고, 동의가 서버에 남아 다음 동기화부터 동의한 회원이다 */
	@Test
	public void giftShowTermsAreAgreedOnce() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		Intent terms = shadowOf(main).getNextStartedActivity();
		assertEquals(250, terms.getIntExtra("FLAG", 0));
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, terms).setup().get();
		WebView web = (WebView) a.findViewById(R.id.web_wv);
		assertEquals(api.getBaseUrl() + "/giftshow/agree", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://gift_agree_complete");
		DeviceGlobalApps.idleUntil(() -> a.isFinishing());
		assertTrue(user.giftshowAgree);
		DeviceGlobalApps.sync(app);
		assertEquals("Y", MocaConstants.getInstance(app).giftshowAgree);
	}

	/** 멤버십 페이지로 넘기면 페이저가 옆의 기프티쇼 페이지를 만들지만 약관은 묻지 않고, 기프티쇼 페이지가 보일 때마다 묻는다 */
	@Test
	public void giftShowTermsWaitForTheirPage() throws Exception {
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		DeviceGlobalApps.syncedMember(api);
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		for (int page : new int[] { 1, 2, 3, 2 }) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals("page " + page, page == 2 ? 250 : 0, started == null ? 0 : started.getIntExtra("FLAG", 0));
		}
	}

	/**
	 * 쿠폰 탭의 지역별 페이지: 고른 지역(처음엔 홍대/신촌)의 쿠폰 있는 매장, 업종을 고르면 그 업종만; 지역 선택 창에서 실내 지도
	 * 건물을 고르면 그 건물의 매장, 내 위치를 고르면 그 위치의 구의 매장
	 */
	@Test
	public void areaPageListsTheChosenAreasShops() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		CouponBrandFragment.resetInstance();
		CouponMembFragment.resetInstance();
		CouponAllFragment.resetInstance();
		DeviceGlobalApps.syncedMember(api);
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493999).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("s01 s02 s03 ", shopsAfter(() -> ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false)));
		CouponAllFragment page = CouponAllFragment.fragment;
		assertEquals("s01 s03 ", shopsAfter(() -> {
			page.getView().findViewById(R.id.businesstypetxt).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.business_type_drink).performClick();
		}));
		assertEquals("s05 ", shopsAfter(() -> {
			MocaCouponPopupLocation picker = areaPicker(page);
			for (int g = 0; g < picker.mAdapter.getGroupCount(); g++) {
				if (picker.mAdapter.mItems.get(g).mSido < 0) {
					withText(picker.mAdapter.getChildView(g, 0, true, null, picker.list_menu), "서울역사").performClick();
				}
			}
		}));
		// 내 위치(강남역)의 구: 앞선 위치 요청을 끝낸 기기에서
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.4979);
		here.setLongitude(127.0276);
		here.setTime(System.currentTimeMillis());
		ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		gps.simulateLocation(here);
		assertEquals("s04 ", shopsAfter(() -> {
			areaPicker(page).findViewById(R.id.img_loc).performClick();
			for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			gps.simulateLocation(here);
		}));
	}

	/** 업종별 매장 목록(음식)의 요청이 실패하면 목록을 받는 동안 띄운 진행 표시가 닫히고 네트워크 오류를 알린다 */
	@Test
	public void shopListFailureClosesTheProgress() throws Exception {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CouponFoodFragment()).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// 이 서버는 매장 목록을 모른다 (404)
		DeviceGlobalApps.idleUntil(() -> api.log.contains("GET /nw_moca/coupon/shop/list"));
		WithApiServer.settle();
		assertFalse("the progress dialog still shows", progress.isShowing());
		assertEquals(a.getString(R.string.network_error_msg), ShadowToast.getTextOfLatestToast());
	}

	interface Tap {
		void run() throws Exception;
	}

	/** 누른 뒤 지역별 페이지가 새로 받은 매장들 */
	private String shopsAfter(Tap tap) throws Exception {
		long before = shoplistCalls();
		tap.run();
		// 누름이 보낸 매장 요청이 서버에 닿고, 그 답이 페이지에 들기까지
		DeviceGlobalApps.idleUntil(() -> shoplistCalls() > before);
		WithApiServer.settle();
		String ids = "";
		for (Shop_area_category_list s : CouponAllFragment.fragment.areaCategory.shop_list) ids += s.SHOP_ID + " ";
		return ids;
	}

	private long shoplistCalls() {
		synchronized (api) {
			return api.log.stream().filter(c -> c.contains("/coupon/shoplist/")).count();
		}
	}

	/** 지역 이름을 눌러 연 지역 선택 창 (목록을 받은 뒤) */
	private static MocaCouponPopupLocation areaPicker(CouponAllFragment page) throws Exception {
		page.getView().findViewById(R.id.areatxt).performClick();
		MocaCouponPopupLocation[] picker = new MocaCouponPopupLocation[1];
		DeviceGlobalApps.idleUntil(() -> {
			for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof MocaCouponPopupLocation && d.isShowing()) picker[0] = (MocaCouponPopupLocation) d;
			}
			return picker[0] != null && picker[0].mAdapter.getGroupCount() > 0;
		});
		return picker[0];
	}

	private static android.view.View withText(android.view.View v, String text) {
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	static String myGifts(Application app) {
		GiftDbAdapter db = new GiftDbAdapter(app);
		db.open();
		String ids = "";
		for (GiftListBean g : db.getMyMobileGiftList()) ids += g.getGift_id() + ",";
		db.close();
		return ids;
	}
}
