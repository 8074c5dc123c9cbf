package com.kt.android.showtouch.fragment.franchise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.AppStartWeb;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.fragment.main.MainShopTabsTest;
import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FranchiseSearchTest extends WithApiServer.EachTest {

	/** 아래 가맹점 탭을 누르고, 탭이 서버에서 받은 브랜드 목록을 저장하기까지 기다린다 */
	static MocaMainFranchiseFragment franchiseTab(Loading2 main) throws InterruptedException {
		main.findViewById(2131494011).performClick();
		MocaMainFranchiseFragment tab = null;
		for (int i = 0; i < 300 && (tab == null || MocaMainFranchiseFragment.getBrandList(tab).isEmpty()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			tab = (MocaMainFranchiseFragment) main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
		}
		return tab;
	}

	/** 가맹점 탭의 검색(FLAG 37)은 저장한 가맹점만이 아니라 모든 브랜드에서 이름으로 찾고, 찾은 브랜드를 누르면 그 가맹점 상세(FLAG 36)가 열린다 */
	@Test
	public void brandSearchOpensFranchiseDetail() throws Exception {
		Loading2 main = MainShopTabsTest.start(api);
		// 검색은 가맹점 탭이 서버에서 받아 저장한 브랜드를 추천으로, 동기화로 받은 브랜드 전부를 찾을 곳으로 넘긴다
		franchiseTab(main);
		android.support.v4.content.LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("DATA_SYNC"));
		MembDbAdapter synced = new MembDbAdapter(main);
		for (int i = 0; i < 300 && synced.getData().size() < 3; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			synced.getData(1);
		}
		main.findViewById(R.id.franchise_search_button).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(37, search.getIntExtra("FLAG", 0));

		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, search).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) a.findViewById(R.id.brand_franchise_search_edittext)).setText("마트");
		a.findViewById(R.id.brand_franchise_search_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) a.findViewById(R.id.brand_franchise_search_listview);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(36, detail.getIntExtra("FLAG", 0));
		assertEquals("마트 포인트", detail.getStringExtra("TITLE"));
	}

	/** 브랜드 가맹점 (FLAG 65): 가맹점 탭의 브랜드 목록에서 그 브랜드를 보여 주고, 누르면 가맹점 상세(FLAG 36)로 간다 */
	@Test
	public void brandPageOpensFranchiseDetail() throws Exception {
		Loading2 main = MainShopTabsTest.start(api);
		MocaMainFranchiseFragment tab = franchiseTab(main);
		// 가맹점 탭의 쿠폰 행 리스너(FranchiseCouponItemClickListener)가 보내는 그대로
		Intent brand = new Intent(main, MocaActivity.class).putExtra("FLAG", 65).putExtra("TITLE", "카페 스탬프").putExtra("ID", "cafe01")
				.putExtra("BRANDSEARCH", MocaMainFranchiseFragment.getBrandList(tab));
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, brand).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) a.findViewById(R.id.brand_franchise_gridview);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(36, detail.getIntExtra("FLAG", 0));
		assertEquals("카페 스탬프", detail.getStringExtra("TITLE"));
	}

	/** 가맹점 탭의 브랜드를 누르면 그 상세(FLAG 36)가 브랜드의 끝나지 않은 이벤트와 파는 상품권을 보이고, 상품권의 선택은 그 구매 페이지(FLAG 18)를 연다 */
	@Test
	@Config(shadows = AppStartWeb.class)
	public void brandPageShowsItsEventAndGiftWhoseChoiceOpensItsPage() throws Exception {
		DeviceGlobalApps.syncedMember(api, "cafe01", "9100200301");
		Loading2 main = MainShopTabsTest.start(api);
		franchiseTab(main);
		ListView brands = (ListView) main.findViewById(R.id.franchise_listview);
		brands.performItemClick(brands.getAdapter().getView(0, null, brands), 0, 0);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		DeviceGlobalApps.idleUntil(() -> MainMembershipTest.texts(a.getWindow().getDecorView()).contains("연관 상품(1)"));
		String shown = MainMembershipTest.texts(a.getWindow().getDecorView());
		assertTrue(shown, shown.contains("연관 이벤트(1)|BC카드 카페 스탬프 20% 청구할인|") && shown.contains("카페 스탬프 상품권 1만원|9,000원|"));
		assertFalse(shown, shown.contains("봄 음료"));
		a.findViewById(R.id.list_item_franchise_gift_detail_layout_confirm_button).performClick();
		Intent gift = shadowOf(a).getNextStartedActivity();
		assertEquals(18, gift.getIntExtra("FLAG", 0));
		Robolectric.buildActivity(MocaActivity.class, gift).setup();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("카페 스탬프 상품권 1만원") && AppStartWeb.page().contains("9000원"));
	}
}
