package com.kt.android.showtouch.fragment.mobilecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** BC PAY 모바일카드: 상세(FLAG 167)와 결제 취소, 관리(73)의 삭제, HCE 카드 등록 화면 */
@RunWith(RobolectricTestRunner.class)
public class BcPayCardTest extends WithApiServer.EachTest {

	private static Application app() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MobileCardListBean bean = new MobileCardListBean();
		bean.setCard_id("CID900000001");
		bean.setCard_nm("BC 테스트카드");
		bean.setMy_bc_card_yn("Y");
		bean.setCard_reg_dtm("1");
		MobileCardDbAdapter db = new MobileCardDbAdapter(app);
		db.open();
		db.insertMobileCardList(bean);
		db.close();
		return app;
	}

	/** MocaActivity 를 FLAG 로 열고 그 안의 화면 */
	private static Fragment open(Application app, int flag) {
		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", flag).putExtra("ID", "CID900000001").putExtra("TITLE", "BC 테스트카드");
		FragmentActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
	}

	@Test
	public void cardDetailShowsThisMonthsPaysAndTheirCancel() throws Exception {
		Application app = app();
		ApiServer.User user = api.join("01012345678");
		Map<String, Object> pay = new HashMap<String, Object>();
		pay.put("shop_nm", "BC 가맹점");
		pay.put("conf_amt", "12000");
		pay.put("conf_day", "20261201");
		user.bcPays.put("CID900000001", new ArrayList<Map<String, Object>>(Arrays.asList(pay)));
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);

		Fragment detail = open(app, 167);
		assertTrue(detail instanceof CardMobileCardDetailFragment && detail.isResumed());
		detail.getView().findViewById(R.id.card_mobile_card_detail_layout_month).performClick();
		ListView history = (ListView) detail.getView().findViewById(R.id.mobile_card_detail_history_listview);
		DeviceGlobalApps.idleUntil(() -> !(history.getAdapter() == null || history.getAdapter().getCount() == 0));
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/mpay/bcpaylog/" + user.custId + "/CID900000001"));
		assertEquals(1, history.getAdapter().getCount());
		// 줄의 결제일과 결제 취소: 묻는 창에서 취소하면 BC 취소 웹(TYPE 3)
		View row = history.getAdapter().getView(0, null, history);
		assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.use_date)).getText().toString());
		row.findViewById(R.id.btn_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent cancel = shadowOf(detail.getActivity()).getNextStartedActivity();
		assertEquals(ClipBcWebViewActivity.class.getName(), cancel.getComponent().getClassName());
		assertEquals(3, cancel.getIntExtra("TYPE", -1));
	}

	/** 위젯으로 들어와 연 상세: 두 번째 페이지가 끝나도 UI 스레드는 멈추지 않고, 2 초 뒤 NFC 와 HCE 가 켜진 휴대폰이면 HCE 결제(TYPE 1)가 열린다 */
	@Test
	public void widgetDetailOpensHcePayWithoutHoldingTheScreen() throws Exception {
		Application app = app();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		ShadowCardEmulation.setDefaultServiceForCategory(new ComponentName(app, BCHostApduService.class), CardEmulation.CATEGORY_PAYMENT);
		GlobalApps.isAccessWidget = true;
		CardMobileCardDetailFragment detail = (CardMobileCardDetailFragment) open(app, 167);
		while (shadowOf(detail.getActivity()).getNextStartedActivity() != null) {
		}
		WebView web = (WebView) detail.getView().findViewById(R.id.mobile_card_detail_web_view);
		long start = System.nanoTime();
		while (detail.pageLoadCount < 2) {
			shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		}
		long held = (System.nanoTime() - start) / 1000000;
		assertTrue("the second page held the UI thread " + held + " ms", held < 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent hce = shadowOf(detail.getActivity()).getNextStartedActivity();
		assertEquals(ClipBcWebViewActivity.class.getName(), hce.getComponent().getClassName());
		assertEquals(1, hce.getIntExtra("TYPE", -1));
	}

	@Test
	public void manageDeletesTheTappedCardOnTheServerAndInTheList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		for (String id : new String[] { "CC01", "CC02" }) {
			Map<String, Object> token = new HashMap<String, Object>();
			token.put("card_token", "T" + id);
			token.put("stat", "Y");
			user.bcTokens.put(id, token);
		}
		// 앱이 시작할 때처럼 서버의 카드 목록을 카드 테이블에 받는다
		Func.requestIxdeDorList(app, 1);
		DeviceGlobalApps.idleUntil(() -> Func.getMobileCardBean(app, "CC02") != null);
		CardMobileManageFragment manage = (CardMobileManageFragment) open(app, 73);
		ListView list = (ListView) manage.getView().findViewById(R.id.draglist);
		assertEquals(2, list.getAdapter().getCount());
		String tapped = ((MobileCardListBean) list.getAdapter().getItem(1)).getCard_id();
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_thumbnail).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		DeviceGlobalApps.idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(api.log.contains("POST /wallets/mlist_del.php"));
		assertEquals(1, user.bcTokens.size());
		assertTrue(!user.bcTokens.containsKey(tapped) && !tapped.equals(((MobileCardListBean) list.getAdapter().getItem(0)).getCard_id()));
	}

	/** 모바일카드 추가(FLAG 72)에서 멤버십 줄의 추가를 누르면 그 멤버십의 페이지(FLAG 18)가 열린다 */
	@Test
	public void addScreenBadgeOpensTheMembershipPage() throws Exception {
		Application app = app();
		DeviceGlobalApps.syncedMember(api);
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
		Fragment add = open(app, 72);
		ListView list = (ListView) add.getView().findViewById(R.id.fragment_membership_add_whole_lv);
		list.getAdapter().getView(0, null, list).findViewById(R.id.img_badge).performClick();
		DeviceGlobalApps.idleUntil(() -> shadowOf(add.getActivity()).peekNextStartedActivity() != null);
		assertEquals(18, shadowOf(add.getActivity()).getNextStartedActivity().getIntExtra("FLAG", 0));
	}

	@Test
	public void cardBindingIsRefusedWithoutThePartnerKey() {
		Application app = app();
		Intent intent = new Intent(app, ClipBcWebViewActivity.class).putExtra("UID", "CID900000001").putExtra("TYPE", 0).putExtra("PATH", 1);
		Activity a = Robolectric.buildActivity(ClipBcWebViewActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// 이 빌드의 키는 카드사가 아는 제휴 키가 아니다: 등록 웹뷰는 열리지 않는다
		assertNull(shadowOf(a).getNextStartedActivity());
		ApiInfo bind = new ApiInfo(a, "mobileCard.base.bindService", null);
		bind.put("authkey", Func.getKey(1));
		assertEquals(ApiResult.FAIL_NO_AUTH.getResCode(), ApiManager.requestApi(bind));
	}

	/** 약관(FLAG 252)에 동의하면 서버가 회원의 동의로 두어, 다음 동기화 뒤에도 상세의 약관 동의가 약관을 다시 열지 않는다 */
	@Test
	public void bcPayAgreementHoldsAfterTheNextSync() throws Exception {
		Application app = app();
		DeviceGlobalApps.syncedMember(api);
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
		Fragment terms = open(app, 252);
		WebView web = (WebView) terms.getView().findViewById(R.id.web_wv);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://IxdeDorAgree?agree=Y");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		DeviceGlobalApps.idleUntil(() -> terms.getActivity().isFinishing());
		assertTrue(api.log.toString(), api.log.contains("POST /nw_moca/mpay/ixdedor/user/agree"));

		DeviceGlobalApps.sync(app);
		Fragment detail = open(app, 167);
		detail.getView().findViewById(R.id.card_mobile_card_detail_button_agree).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(detail.getActivity()).getNextStartedActivity();
		assertTrue(String.valueOf(next), next == null || next.getIntExtra("FLAG", 0) != 252);
	}
}
