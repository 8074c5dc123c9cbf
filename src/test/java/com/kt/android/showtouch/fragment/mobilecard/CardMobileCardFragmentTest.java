package com.kt.android.showtouch.fragment.mobilecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.main.MainShopTabsTest;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListData;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.NfcJobsTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.ApiServer;

/** 카드 탭의 모바일카드: 서버의 내 카드 목록, 관리(73)와 추가(72), BC PAY 등록 */
@RunWith(RobolectricTestRunner.class)
public class CardMobileCardFragmentTest extends WithApiServer.EachTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<? extends FragmentActivity> host;

	@After
	public void closeTab() throws InterruptedException {
		// 탭과 상세가 띄운 요청(카드 목록, 카드 그림)이 다 돌아와 처리된 뒤에 닫는다
		WithApiServer.settle();
		host.get().finish();
		host.destroy();
	}

	/** 회원이 서버에 가진 BC 모바일카드 (등록을 마친 토큰과 그 상태) */
	private static void card(ApiServer.User user, String cardId, String stat) {
		Map<String, Object> token = new HashMap<String, Object>();
		token.put("card_token", "T" + cardId);
		token.put("stat", stat);
		token.put("reg_dtm", "2026-03-15 10:00:00");
		user.bcTokens.put(cardId, token);
	}

	private CardMobileCardFragment open() {
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		CardMobileCardFragment tab = CardMobileCardFragment.newInstance();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		return tab;
	}

	/** 첫 페이지에 보이는 카드 격자 */
	private static GridView grid(CardMobileCardFragment tab) {
		return (GridView) tab.getView().findViewById(R.id.grid_mobile_card);
	}

	private static int shown(CardMobileCardFragment tab) {
		GridView grid = grid(tab);
		return grid == null ? 0 : grid.getAdapter().getCount();
	}

	/** 첫 카드의 BC PAY 상태 */
	private static String state(CardMobileCardFragment tab) {
		return shown(tab) == 0 ? null : ((MobileCardListData) grid(tab).getAdapter().getItem(0)).mCardState;
	}

	/** 보이는 맨 위 확인 창의 확인을 누른다 */
	private static void confirm() {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
			Dialog d = ShadowDialog.getShownDialogs().get(i);
			if (d.isShowing() && d.findViewById(R.id.moca_dialog_btn_ok) != null) {
				d.findViewById(R.id.moca_dialog_btn_ok).performClick();
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabListsTheMembersCardsFromTheServerAndItsButtonsOpenManageAndAdd() throws Exception {
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		card(user, "CC01", "Y");
		card(user, "CC02", "Y");
		CardMobileCardFragment tab = open();
		// 탭이 보이면 서버 목록을 카드 테이블에 받고, 받은 방송에 다시 그린다
		DeviceGlobalApps.idleUntil(() -> shown(tab) == 2);
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/creditcard/ixdedor/" + user.custId + "/get"));
		assertEquals(2, shown(tab));

		tab.getView().findViewById(R.id.btn_mobile_card_manage).performClick();
		assertEquals(73, shadowOf(host.get()).getNextStartedActivity().getIntExtra("FLAG", 0));
		tab.getView().findViewById(R.id.btn_mobile_card_add).performClick();
		assertEquals(72, shadowOf(host.get()).getNextStartedActivity().getIntExtra("FLAG", 0));
		// 추가 화면에서 돌아오면 서버에 새로 든 카드까지 다시 받는다
		card(user, "CC03", "Y");
		host.pause().resume();
		DeviceGlobalApps.idleUntil(() -> shown(tab) == 3);
		assertEquals(3, shown(tab));
	}

	/** BC 카드 정보 제공에 동의하지 않은 회원(동기화의 agr_ixdedor_yn N)의 카드 한 장: 그 카드와 기본 칸 셋이 보인다 */
	@Test
	public void aMemberWhoDeclinedBcCardInfoSeesTheirOneCardAndTheDefaultSlots() throws Exception {
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		card(user, "CC01", "Y");
		GlobalApps.sync_bean.setAgr_ixdedor_yn("N");
		CardMobileCardFragment tab = open();
		DeviceGlobalApps.idleUntil(() -> shown(tab) == 4);
		assertEquals(4, shown(tab));
		assertEquals("CC01", ((MobileCardListData) grid(tab).getAdapter().getItem(0)).mCardId);
	}

	/**
	 * 카드 탭 → 모바일카드 → 카드의 상세(FLAG 167) → 결제내역 → 뒤로, 다른 카드로 두 번: 돌아온 메인 화면은 서버의 카드 목록을 한 번 받고
	 * 카드 탭은 그리기를 마치고 손가락 누름을 받는다. 돌아올 때 그려지기 전에 바뀐 카드 페이지의 격자가 그 한 번뿐인 그리기 전 리스너를
	 * 창에 남겨 모든 프레임을 취소했다 (앱이 멈췄다)
	 */
	@Test
	public void backFromACardsPayHistoryLeavesTheTabDrawing() throws Exception {
		ApiServer.User user = api.join("01012345678");
		card(user, "CC01", "Y");
		card(user, "CC02", "Y");
		ActivityController<Loading2> main = MainShopTabsTest.launch(api);
		host = main;
		String list = "GET /nw_moca/creditcard/ixdedor/" + user.custId + "/get";
		// 창의 그리기 전 차례를 센다: 그리지 못하고 끝없이 다시 도는 창은 실패한다
		int[] frames = new int[1];
		main.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
			if (++frames[0] > 1000) throw new AssertionError("the main screen redraws without end");
			return true;
		});
		for (int i = 0; ; i++) {
			// 위의 카드 탭, 그 모바일카드 탭 (메인 화면이 다 뜨기 전의 누름은 버려져 다시 누른다)
			CardMobileCardFragment[] tab = new CardMobileCardFragment[1];
			DeviceGlobalApps.idleUntil(() -> {
				Fragment card = main.get().getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
				if (!(card instanceof CardFragment)) return !main.get().findViewById(R.id.linearLayout_alarm).performClick();
				if (!(card.getChildFragmentManager().findFragmentById(R.id.card_content) instanceof CardMobileCardFragment)) return !card.getView().findViewById(R.id.card_tab_mobilecard).performClick();
				tab[0] = (CardMobileCardFragment) card.getChildFragmentManager().findFragmentById(R.id.card_content);
				return shown(tab[0]) == 2;
			});
			frames[0] = 0;
			frames();
			while (shadowOf(app).getNextStartedActivity() != null) {
			}
			NfcJobsTest.touch(main.get(), grid(tab[0]).getChildAt(i % 2));
			frames();
			Intent opened = shadowOf(app).getNextStartedActivity();
			assertEquals(167, opened.getIntExtra("FLAG", 0));
			if (i == 2) return;
			ActivityController<MocaActivity> detail = Robolectric.buildActivity(MocaActivity.class, opened).setup();
			detail.get().findViewById(R.id.card_mobile_card_detail_layout_month).performClick();
			int asked = Collections.frequency(new ArrayList<String>(api.log), list);
			detail.get().onBackPressed();
			// 기기처럼 (시작 명령이 하듯) 메인 화면이 다시 앞에 오고, 닫힌 상세는 멈추고 없어진다
			main.pause().stop().restart().resume();
			detail.pause().stop().destroy();
			frames();
			// 돌아온 메인 화면이 보낸 요청이 다 답을 받은 뒤에 센다
			WithApiServer.settle();
			assertEquals(api.log.toString(), asked + 1, Collections.frequency(new ArrayList<String>(api.log), list));
		}
	}

	/** 시계가 한 프레임씩 0.6 초 가는 동안 */
	private static void frames() throws InterruptedException {
		for (int frame = 0; frame < 40; frame++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Test
	public void aRevokedCardIsRegisteredAgainThroughTheBcWebAndComesBackRegistered() throws Exception {
		// NFC 와 HCE 가 있는 휴대폰
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		card(user, "CC01", "N");
		CardMobileCardFragment tab = open();
		DeviceGlobalApps.idleUntil(() -> shown(tab) == 1);

		// 약관 동의 전: 등록할지 묻고, 확인하면 약관 동의(FLAG 252)로
		grid(tab).performItemClick(null, 0, 0);
		confirm();
		assertEquals(252, shadowOf(host.get()).getNextStartedActivity().getIntExtra("FLAG", 0));

		// 약관에 동의한 회원 (약관 화면이 남기는 것): 확인하면 BC 등록 화면(TYPE 0)
		GlobalApps.sync_bean.setAgree_bcpay("Y");
		grid(tab).performItemClick(null, 0, 0);
		confirm();
		Intent register = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(ClipBcWebViewActivity.class.getName(), register.getComponent().getClassName());
		assertEquals(0, register.getIntExtra("TYPE", -1));

		// BC 등록 웹이 돌려준 토큰 (이 빌드에는 제휴 키가 없어 웹은 열리지 않는다): 서버에 등록하고 목록을 다시 받는다
		Activity bc = Robolectric.buildActivity(ClipBcWebViewActivity.class, register).setup().get();
		Intent web = new Intent().putExtra("json", "{\"tknNo\":\"T2\",\"tknState\":\"01\"}");
		ReflectionHelpers.callInstanceMethod(bc, "onActivityResult", ClassParameter.from(int.class, 102), ClassParameter.from(int.class, Activity.RESULT_OK),
				ClassParameter.from(Intent.class, web));
		DeviceGlobalApps.idleUntil(() -> "01".equals(state(tab)));
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/mpay/ixdedor/Regcomplete/post"));
		assertEquals("T2", user.bcTokens.get("CC01").get("card_token"));
		assertEquals("01", state(tab));
		// 등록된 카드는 누르면 상세(FLAG 167)로
		grid(tab).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(167, shadowOf(host.get()).getNextStartedActivity().getIntExtra("FLAG", 0));
	}
}
