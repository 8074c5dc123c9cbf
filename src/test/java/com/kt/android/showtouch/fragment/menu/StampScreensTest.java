package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.ClipStampAgreephoneDialog;
import com.kt.android.showtouch.fragment.dialog.StampGuideDialog;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 스탬프 화면: MocaActivity 가 FLAG 2001/2002/2004 로 여는 화면 */
@RunWith(RobolectricTestRunner.class)
public class StampScreensTest extends WithApiServer {

	private MocaActivity open(int flag) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", flag);
		MocaActivity moca = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return moca;
	}

	private Fragment shown(MocaActivity moca) {
		return moca.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
	}

	@Test
	public void stampMainListsNearStampShops() throws Exception {
		MocaActivity moca = open(2002);
		Fragment main = shown(moca);
		assertTrue(String.valueOf(main), main instanceof StampMainFragment);
		Fragment tab = main.getChildFragmentManager().findFragmentById(R.id.resizeable_content);
		assertTrue(String.valueOf(tab), tab instanceof StampAroundFragment);
		StampAroundFragment around = (StampAroundFragment) tab;
		for (int i = 0; i < 300 && StampAroundFragment.getStampItems(around) == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		// 스탬프 매장(홍대입구점, 강남역점, 합정점, 서교점)만 온다
		assertEquals(4, StampAroundFragment.getStampItems(around).size());
		// 행의 거리는 단위를 달고 나온다 (1000m 를 넘으면 Km)
		android.widget.ListView list = around.getView().findViewById(R.id.single_store_before_list);
		TextView distance = list.getAdapter().getView(0, null, list).findViewById(R.id.stamp_item_footer);
		assertTrue(distance.getText().toString(), distance.getText().toString().matches("\\d+m|\\d+\\.\\dKm"));
	}

	@Test
	public void clipStampPageOpens() {
		MocaActivity moca = open(2001);
		Fragment page = shown(moca);
		assertTrue(String.valueOf(page), page instanceof ClipStampFragment);
		// 페이지가 여는 clip:// 링크: 사용 안내와 전화번호 제공 동의
		WebView web = ((ClipStampFragment) page).mWebView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, "clip://web/stampguidepopup"));
		assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof StampGuideDialog);
		client.shouldOverrideUrlLoading(web, "clip://web/agreepopup?title=a&phoneNo=01012345678");
		Dialog agree = ShadowDialog.getLatestDialog();
		assertTrue(String.valueOf(agree), agree instanceof ClipStampAgreephoneDialog && agree.isShowing());
		assertEquals("전화번호 : 010****5678", ((TextView) agree.findViewById(R.id.phone_number_view)).getText().toString());
	}

	/** 스탬프 화면의 탭 넷: 누른 탭의 목록이 열리고, 탭마다 켜졌을 때나 꺼졌을 때나 제 이름이다 */
	@Test
	public void stampTabsSwitchAndKeepTheirNames() throws Exception {
		MocaActivity moca = open(2002);
		Fragment main = shown(moca);
		int[] tabs = { R.id.btn_around, R.id.btn_clip, R.id.btn_dgplus, R.id.btn_pang };
		String[] names = { "내 주변", "클립 스탬프", "단골플러스", "스탬프팡" };
		Class<?>[] pages = { StampAroundFragment.class, StampClipFragment.class, StampDGPlusFragment.class, StampPangFragment.class };
		for (int t = tabs.length - 1; t >= 0; t--) {
			moca.findViewById(tabs[t]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(pages[t].isInstance(main.getChildFragmentManager().findFragmentById(R.id.resizeable_content)));
			for (int i = 0; i < tabs.length; i++) {
				android.widget.ToggleButton tab = (android.widget.ToggleButton) moca.findViewById(tabs[i]);
				assertEquals(i == t, tab.isChecked());
				assertEquals(names[i], tab.getText().toString());
			}
		}
	}

	/** 클립 스탬프, 단골플러스, 스탬프팡 탭: 저마다 그 종류의 매장을 가까운 순으로 목록에 두고 그 수를 보인다 */
	@Test
	public void stampKindTabsCountTheirShops() throws Exception {
		MocaActivity moca = open(2002);
		Fragment main = shown(moca);
		int[] tabs = { R.id.btn_clip, R.id.btn_dgplus, R.id.btn_pang };
		String[] shops = { "홍대입구점", "합정점", "서교점" }, counts = { "2", "1", "1" };
		for (int t = 0; t < tabs.length; t++) {
			moca.findViewById(tabs[t]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			StampBaseListFragment list = (StampBaseListFragment) main.getChildFragmentManager().findFragmentById(R.id.resizeable_content);
			for (int i = 0; i < 300 && (StampBaseListFragment.isLoading(list) || StampBaseListFragment.getStampItems(list) == null); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
			assertEquals(counts[t], ((TextView) list.getView().findViewById(R.id.single_store_count)).getText().toString());
			assertEquals(shops[t], StampBaseListFragment.getStampItems(list).get(0).getBranch_nm());
		}
	}

	/** 정렬 메뉴에서 이름순을 고르면 목록이 매장 이름순으로 다시 온다 (클립 스탬프: 가까운 홍대입구점보다 강남역점이 먼저) */
	@Test
	public void nameSortListsShopsByName() throws Exception {
		MocaActivity moca = open(2002);
		moca.findViewById(R.id.btn_clip).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		StampBaseListFragment list = (StampBaseListFragment) shown(moca).getChildFragmentManager().findFragmentById(R.id.resizeable_content);
		loaded(list);
		list.getView().findViewById(R.id.single_store_sort_text).performClick();
		list.getView().findViewById(R.id.single_store_name_text).performClick();
		loaded(list);
		assertEquals("이름순", ((TextView) list.getView().findViewById(R.id.single_store_sort_text)).getText().toString());
		assertEquals("강남역점", StampBaseListFragment.getStampItems(list).get(0).getBranch_nm());
		assertEquals("홍대입구점", StampBaseListFragment.getStampItems(list).get(1).getBranch_nm());
	}

	private static void loaded(StampBaseListFragment list) throws InterruptedException {
		for (int i = 0; i < 300 && (StampBaseListFragment.isLoading(list) || StampBaseListFragment.getStampItems(list) == null || StampBaseListFragment.getStampItems(list).isEmpty()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	@Test
	public void dgPlusPageOpens() {
		MocaActivity moca = open(2004);
		Fragment page = shown(moca);
		assertTrue(String.valueOf(page), page instanceof DGPlusWebFragment);
	}
}
