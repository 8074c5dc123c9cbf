package com.kt.android.showtouch.fragment.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest extends WithApiServer.EachTest {

	static MocaActivity last;

	/** FLAG 화면을 열고 글자에 want 가 나올 때까지 서버 응답을 기다린다 */
	static String open(ApiServer api, Intent extras, String want) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(api.join("01012345678").custId);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, extras.setClass(app, MocaActivity.class)).setup().get();
		last = a;
		String shown = "";
		for (int i = 0; i < 300 && !shown.contains(want); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			shown = MainMembershipTest.texts(a.getWindow().getDecorView());
		}
		return shown;
	}

	/** 앱이 시작하면서 하듯 서버와 동기화한다 (쿠폰 화면들은 동기화된 목록을 읽는다) */
	static ApiServer.User synced(ApiServer api) throws Exception {
		return DeviceGlobalApps.syncedMember(api, "cafe01", "9100200301");
	}

	/** 브랜드 쿠폰 (FLAG 20): 브랜드 번호로 서버의 그 브랜드 쿠폰을 보여 준다 */
	@Test
	public void brandCouponsListed() throws Exception {
		synced(api);
		String shown = open(api, new Intent().putExtra("FLAG", 20).putExtra("ID", "2").putExtra("TITLE", "카페 스탬프"), "아메리카노 1+1");
		assertTrue(shown, shown.contains("아메리카노 1+1"));
		assertTrue(api.log.toString(), api.log.contains("POST /nw_moca/coupon/brandcoupon/list") || api.log.contains("GET /nw_moca/coupon/brandcoupon/list"));
	}

	/** 쿠폰 상세 (FLAG 21): 받기를 누르면 서버에 저장되고 내 쿠폰에 들어간다 */
	@Test
	public void couponDetailDownloads() throws Exception {
		ApiServer.User user = synced(api);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 21).putExtra("ID", "c100")
				.putExtra("TITLE", "아메리카노 1+1")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.download_button).performClick();
		DeviceGlobalApps.idleUntil(() -> MyCouponTest.myCouponIds(app).contains("c100"));
		assertTrue(user.cpns.containsKey("c100"));
		assertTrue(MyCouponTest.myCouponIds(app).contains("c100"));
	}

	/** 브랜드 쿠폰에서 받은 쿠폰을 누르면 쿠폰 상세(FLAG 21)가 열리고, 바코드 단추가 쿠폰 바코드 창을, 사용 단추가 사용 창을 띄운다 */
	@Test
	public void myBrandCouponBarcodeAndUse() throws Exception {
		ApiServer.User user = api.join("01012345678");
		user.cpns.put("c100", new HashMap<String, Object>(api.coupons.get("c100")));
		synced(api);
		open(api, new Intent().putExtra("FLAG", 20).putExtra("ID", "2").putExtra("TITLE", "카페 스탬프"), "아메리카노 1+1");
		ListView list = (ListView) last.findViewById(R.id.coupon_brand_list_view);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = shadowOf(last).getNextStartedActivity();
		assertEquals(21, next.getIntExtra("FLAG", 0));
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.barcode_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment detail = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		DialogFragment barcode = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("dialog");
		String shown = MainMembershipTest.texts(barcode.getDialog().getWindow().getDecorView());
		assertTrue(shown, shown.contains("아메리카노 1+1"));
		barcode.dismiss();

		// 사용: 사용 창에서 사용하기를 누르면 서버와 내 쿠폰에서 빠진다
		a.findViewById(R.id.use_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(2131493248).performClick();
		DeviceGlobalApps.idleUntil(() -> !user.cpns.containsKey("c100"));
		assertFalse(user.cpns.containsKey("c100"));
	}

	/** 쿠폰 상세의 바코드 창을 띄운 채 시스템이 화면을 다시 만들어도(회전, 프로세스 복원) 앱이 멈추지 않고 그 쿠폰 상세를 다시 보인다 */
	@Test
	public void barcodePopupSurvivesTheScreenBeingRebuilt() throws Exception {
		api.join("01012345678").cpns.put("c100", new HashMap<String, Object>(api.coupons.get("c100")));
		synced(api);
		open(api, new Intent().putExtra("FLAG", 20).putExtra("ID", "2").putExtra("TITLE", "카페 스탬프"), "아메리카노 1+1");
		ListView list = (ListView) last.findViewById(R.id.coupon_brand_list_view);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = shadowOf(last).getNextStartedActivity();
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.barcode_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MocaActivity again = Robolectric.buildActivity(MocaActivity.class, next).setup(DeviceGlobalApps.savedState(a)).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MainMembershipTest.texts(again.getWindow().getDecorView()).contains("아메리카노 1+1"));
	}

	/** 쿠폰 바코드 창의 삭제: 다른 기기에서 그새 지운 쿠폰이라 서버가 거절한 뒤 다시 눌러도 그 쿠폰을 묻고, 다른 쿠폰은 남는다 */
	@Test
	public void barcodeDeleteRetriedAsksForTheSameCoupon() throws Exception {
		ApiServer.User user = api.join("01012345678");
		user.cpns.put("c100", new HashMap<String, Object>(api.coupons.get("c100")));
		user.cpns.put("c200", new HashMap<String, Object>(api.coupons.get("c200")));
		synced(api);
		open(api, new Intent().putExtra("FLAG", 20).putExtra("ID", "2").putExtra("TITLE", "카페 스탬프"), "아메리카노 1+1");
		ListView list = (ListView) last.findViewById(R.id.coupon_brand_list_view);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, shadowOf(last).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.barcode_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment detail = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		DialogFragment barcode = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("dialog");
		user.cpns.remove("c100");
		// 처음 누름은 서버가 거절해 알림이 뜨고 창은 남는다. 다시 누르면 같은 쿠폰을 또 묻는다
		for (int n = 0; n < 2; n++) {
			barcode.getDialog().findViewById(R.id.bb_delete_coupon).performClick();
			int shown = ShadowDialog.getShownDialogs().size();
			DeviceGlobalApps.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown || barcode.getDialog() == null);
		}
		assertTrue(user.cpns.keySet().toString(), user.cpns.containsKey("c200"));
	}

	/** 쿠폰 정보 (FLAG 22): 쿠폰 번호로 서버에서 읽어 보여 주고, 다운로드 단추로 내 쿠폰에 넣는다 */
	@Test
	public void couponInfoShownAndDownloaded() throws Exception {
		synced(api);
		String shown = open(api, new Intent().putExtra("FLAG", 22).putExtra("ID", "c100").putExtra("TITLE", "쿠폰"), "아메리카노 1+1");
		assertTrue(shown, shown.contains("아메리카노 1+1"));
		// 쿠폰 상세 페이지(memo)를 기기 위치와 함께 연다
		String page = shadowOf((android.webkit.WebView) last.findViewById(R.id.coupon_info_webview)).getLastLoadedUrl();
		assertTrue(page, page.startsWith(api.getBaseUrl() + "/cpn/info?cpn_id=c100&longitude="));

		// 손가락으로 누른 다운로드: 서버에 저장되고 내 쿠폰에 들어간다
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(shown, shown.contains("다운로드"));
		com.kt.nfc.mgr.NfcJobsTest.touch(last, last.findViewById(R.id.down_button));
		DeviceGlobalApps.idleUntil(() -> MyCouponTest.myCouponIds(app).contains("c100"));
		assertTrue(api.join("01012345678").cpns.containsKey("c100"));
		assertTrue(MyCouponTest.myCouponIds(app).contains("c100"));
	}

	/** 쿠폰 공유: 액션바 오른쪽 단추의 공유 창에서 문자는 쿠폰 글과 링크를, 페이스북은 공유 주소를, 카카오톡은 카카오톡(없으면 마켓)을 연다 */
	@Test
	public void couponShared() throws Exception {
		open(api, new Intent().putExtra("FLAG", 22).putExtra("ID", "c100").putExtra("TITLE", "쿠폰"), "아메리카노 1+1");
		MocaActivity a = last;
		a.findViewById(R.id.button_moca_actionbar_right).performClick();
		a.shareDialog.findViewById(R.id.btn_message_share).performClick();
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT), sms.getStringExtra(Intent.EXTRA_TEXT).contains("아메리카노 1+1")
				&& sms.getStringExtra(Intent.EXTRA_TEXT).endsWith("c100"));
		a.findViewById(R.id.button_moca_actionbar_right).performClick();
		a.shareDialog.findViewById(R.id.btn_facebook_share).performClick();
		Intent fb = shadowOf(a).getNextStartedActivity();
		assertTrue(fb.getIntExtra("FLAG", 0) == 18 && fb.getStringExtra("URL").startsWith("https://m.facebook.com/sharer.php?u=") && fb.getStringExtra("URL").endsWith("c100"));
		// 카카오톡: 설치돼 있지 않으면 마켓을, 설치돼 있으면 카카오톡에 쿠폰 글을 보낸다
		a.findViewById(R.id.button_moca_actionbar_right).performClick();
		a.shareDialog.findViewById(R.id.btn_kakao_share).performClick();
		assertEquals("market://details?id=com.kakao.talk", shadowOf(a).getNextStartedActivity().getDataString());
		PackageInfo talk = new PackageInfo();
		talk.packageName = "com.kakao.talk";
		shadowOf(a.getPackageManager()).installPackage(talk);
		a.findViewById(R.id.button_moca_actionbar_right).performClick();
		a.shareDialog.findViewById(R.id.btn_kakao_share).performClick();
		Intent kakao = shadowOf(a).getNextStartedActivity();
		assertEquals("com.kakao.talk", kakao.getPackage());
		assertTrue(kakao.getStringExtra(Intent.EXTRA_TEXT), kakao.getStringExtra(Intent.EXTRA_TEXT).contains("아메리카노 1+1"));
	}

	/** 가맹점 상세 (FLAG 36): 브랜드 이름으로 검색해 소개와 멤버십을 보여 준다 */
	@Test
	public void franchiseDetailSearchesBrand() throws Exception {
		synced(api);
		String shown = open(api, new Intent().putExtra("FLAG", 36).putExtra("TITLE", "카페 스탬프"), "카페 스탬프 카드");
		assertTrue(shown, shown.contains("카페 스탬프 카드"));
	}

	/** 모바일 상품권 (FLAG 43): 내 상품권의 잔액을 서버에서 읽는다 */
	@Test
	public void mobileGiftShowsBalance() throws Exception {
		ApiServer.User user = api.join("01012345678");
		user.gifts.put("g1", new HashMap<String, Object>(api.giftCards.get("g1")));
		String shown = open(api, new Intent().putExtra("FLAG", 43).putExtra("ID", "g1").putExtra("TITLE", "모바일 상품권"), "잔액 1만원");
		assertTrue(shown, shown.contains("잔액 1만원"));
	}
}
