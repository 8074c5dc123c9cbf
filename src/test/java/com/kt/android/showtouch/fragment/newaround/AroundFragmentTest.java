package com.kt.android.showtouch.fragment.newaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.new_bean.MyShopInfo;

import com.kt.android.showtouch.WithApiServer;

import standin.ApiServer;

/** 주변 탭: Loading2 가 여는 주변 화면이 기기 위치 가까운 매장을 가까운 순으로 보이고, 단골로 고른 매장이 내 클립에 남는다 */
@RunWith(RobolectricTestRunner.class)
public class AroundFragmentTest extends WithApiServer {

	@Test
	public void aroundTabListsShopsNearTheDevice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ApiServer.User user = api.join("01012345678");
		api.addMembership(user, "cafe01", "9012345678");
		// 기기가 합정과 서교 사이에 있다: 위치를 받은 뒤 주변 탭을 다시 누르면 그 둘이 가까운 순으로 나온다
		Loading2 main = AroundJobsTest.openAroundTab(user);
		System.out.println("API " + api.log);
		AroundFragment around = AroundFragment.getInstance();
		StringBuilder ids = new StringBuilder();
		for (Branch_list b : around.aroundMainBean.branch_list) ids.append(b.shop_id).append(' ');
		assertEquals("s03 s02 ", ids.toString());

		// 가장 가까운 매장의 클립 단추: 단골 매장이 되어 내 클립(FLAG 106)에 보인다
		BaseAroundFragment page = null;
		for (Fragment f : around.getChildFragmentManager().getFragments()) {
			if (f instanceof AroundAllFragment) page = (BaseAroundFragment) f;
		}
		View row = page.adapter.getView(0, null, new FrameLayout(main));
		row.findViewById(R.id.around_clip_button).performClick();
		settle();
		assertEquals("s03", user.shops.get(0).get("shop_id"));

		// 매장을 누르면 지점 상세(FLAG 100)가 그 지점을 서버에서 읽어 보인다; 그 브랜드 멤버십이 있으면 카드 사용 창이 열린다
		page.onItemClickList(0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(100, detail.getIntExtra("FLAG", 0));
		MocaActivity shop = Robolectric.buildActivity(MocaActivity.class, detail).setup().get();
		settle();
		AroundDetailActivity branch = (AroundDetailActivity) shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertEquals("합정점", branch.basicBean.branch_info.branch_nm);
		assertEquals("Y", branch.myBean.benefit_info.myshop_yn);
		shop.findViewById(R.id.CARD_USE_BUTTON).performClick();
		idle();
		MocaPopupCardUseDialog cardUse = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof MocaPopupCardUseDialog) cardUse = (MocaPopupCardUseDialog) d;
		}
		assertTrue(cardUse.isShowing());

		MocaActivity clip = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 106)).setup().get();
		settle();
		AroundMyCLipFragment mine = (AroundMyCLipFragment) clip.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertEquals(1, AroundMyCLipFragment.getShopList(mine).size());
		assertEquals("s03", ((MyShopInfo) AroundMyCLipFragment.getShopList(mine).get(0)).shop_id);
		// 내 클립 아래 단골매장 검색 줄이 단골 매장 검색(F1007)을 연다
		View search = clip.findViewById(R.id.myclip_branch_rl);
		assertTrue(search.getHeight() > 0);
		search.performClick();
		idle();
		assertEquals(1007, shadowOf(clip).getNextStartedActivity().getIntExtra("FLAG", 0));
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
