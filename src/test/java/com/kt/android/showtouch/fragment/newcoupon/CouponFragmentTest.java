package com.kt.android.showtouch.fragment.newcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.fragment.main.MainShopTabsTest;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	static String myGifts(Application app) {
		GiftDbAdapter db = new GiftDbAdapter(app);
		db.open();
		String ids = "";
		for (GiftListBean g : db.getMyMobileGiftList()) ids += g.getGift_id() + ",";
		db.close();
		return ids;
	}
}
