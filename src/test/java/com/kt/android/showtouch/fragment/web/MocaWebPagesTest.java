package com.kt.android.showtouch.fragment.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.AppStartWeb;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;

import standin.ApiServer;

/**
 * 웹뷰가 여는 페이지: 새 사용자도 FAQ(FLAG 12)에서 서버의 질문을 보고, 멤버십 푸시가 여는 멤버십 페이지(FLAG 18)의 가입 링크에서 약관과 회원 확인
 * 페이지를 거쳐 멤버십을 등록한다; 회원은 설정의 약관 동의와 정보 수정 페이지에서 제 동의와 정보를 바꾼다 (페이지의 moca:// 링크는 앱의 WebViewClient 가 받는다).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartWeb.class)
public class MocaWebPagesTest extends WithApiServer.EachTest {

	@Test
	public void faqForANewUserAndAMembershipJoinedThroughItsPages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg("NEW");
		api.pages.faqs.add(new String[] { "쿠폰", "받은 쿠폰을 선물할 수 있나요?", "쿠폰 상세의 공유로 보냅니다." });
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 12)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("받은 쿠폰을 선물할 수 있나요?"));

		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 18).putExtra("ID", "mart01")
				.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail("mart01", 720, user.custId))).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("마트 포인트"));
		// 가입하기, 약관 동의, 회원 확인
		for (String page : new String[] { "가입 약관", "회원 확인", null }) {
			AppStartWeb.tap(1);
			shadowOf(Looper.getMainLooper()).idle();
			if (page != null) assertTrue(AppStartWeb.page(), AppStartWeb.page().contains(page));
		}
		DeviceGlobalApps.idleUntil(() -> user.membs.containsKey("mart01"));
		assertEquals(user.custId.substring(1) + "0001", user.membs.get("mart01").get("barcode"));
	}

	/** 멤버십 페이지(FLAG 18)의 가입 페이지 링크(moca://memb_add_page)와 개선 목록 링크(moca://improveList)는 회원 정보를 앱의 웹 호스트의 주소로만 보내고, 다른 호스트의 주소는 열지 않는다 */
	@Test
	public void pageLinksSendTheMemberOnlyToTheAppsHost() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		Activity page = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 18).putExtra("ID", "mart01")
				.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail("mart01", 720, user.custId))).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) page.findViewById(R.id.web_wv);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://memb_add_page?url=" + MocaNetworkConstants.Url.URL_MEMB_AGREE);
		assertEquals(MocaNetworkConstants.Url.URL_MEMB_AGREE, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://memb_add_page?url=http://other.example/MembAdd.php");
		assertEquals(MocaNetworkConstants.Url.URL_MEMB_AGREE, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://improveList?url=http://other.example/Improve.php?user_id=");
		assertEquals(MocaNetworkConstants.Url.URL_MEMB_AGREE, shadowOf(web).getLastLoadedUrl());
	}

	/** 설정의 이용약관 동의와 정보 수정 페이지(FLAG 18): 폼의 확인은 앱의 약관 동의 변경과 정보 변경을 부르고, 빈 이름은 서버가 받지 않는다 */
	@Test
	public void memberChangesTermsAgreementAndInfoThroughTheSettingsPages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 18).putExtra("URL", MocaNetworkConstants.Url.USER_AGREE)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// 선택 약관 둘: 위치기반 서비스에 체크하고 확인
		AppStartWeb.tap(1);
		AppStartWeb.tap(3);
		DeviceGlobalApps.idleUntil(() -> "YYYN".equals(user.agrees));
		assertEquals("YYYN", user.agrees);

		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 18).putExtra("URL", MocaNetworkConstants.Url.MODIFY_INFO)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains(user.phone));
		AppStartWeb.tap(1, "");
		AppStartWeb.tap(5);
		DeviceGlobalApps.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
		AppStartWeb.tap(1, "김하늘");
		AppStartWeb.tap(2, "haneul@example.com");
		AppStartWeb.tap(5);
		DeviceGlobalApps.idleUntil(() -> "김하늘".equals(user.name));
		assertEquals("haneul@example.com", user.email);
	}

	/** 카드 탭의 M-Tic 카드가 여는 M-Tic 화면(FLAG 1001, 카드 id): 안내 탭은 페이지를 다 받으면 보이고, 공지사항 탭은 그 카드의 공지를 보인다 */
	@Test
	public void mticScreenShowsItsGuideAndTheNoticesOfItsCard() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		DeviceGlobalApps.syncedMember(api);
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1001).putExtra("ID", MocaMticConstants.MTIC_CARD_ID))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("결제 바코드는 180초"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.web_view).getVisibility());
		a.findViewById(R.id.tab_btn_4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("M-Tic 결제 시간 안내"));
	}

	/** M-Tic 약관 페이지(FLAG 1004)의 동의는 서버에 남아, 다음 데이터 동기화 뒤에도 동의한 회원이다 */
	@Test
	public void mticTermsAgreementStaysAfterTheNextSync() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1004)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		AppStartWeb.tap(1);
		DeviceGlobalApps.idleUntil(() -> "Y".equals(user.mtic.get("agree")));
		DeviceGlobalApps.sync(app);
		assertTrue(MocaMticUtil.getInstance(app).isAgreeWithMtic());
	}

	/** 기프티쇼(FLAG 103, 기프티쇼 탭의 화면): 메인이 파는 상품권들을 보이고, 고른 상품은 기프티쇼 화면(FLAG 69)에 열려 받는 분 번호로 주문하며, 구매내역과 브랜드 단추의 페이지가 그 주문과 브랜드를 보인다 */
	@Test
	public void giftShopOrderOfAChosenGiftShowsInTheOrderList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		DeviceGlobalApps.syncedMember(api);
		Activity shop = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 103)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("모바일 상품권 1만원") && AppStartWeb.page().contains("카페 스탬프 상품권 1만원"));
		MocaGiftiShopFragment.resetInstance();
		AppStartWeb.tap(2);
		Robolectric.buildActivity(MocaActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		AppStartWeb.tap(1, "010-9999-8888");
		AppStartWeb.tap(2);
		MocaMainGiftiShopFragment.fragment.setHistoryUrl();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("카페 스탬프 상품권 1만원 → 01099998888"));
		MocaMainGiftiShopFragment.fragment.setBrandUrl();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("상품 1종"));
	}

	/** M-Tic 가입(FLAG 1003): M-Tic 사의 가입 페이지가 SIM 의 번호를 보이고, 가입은 앱이 준 appScheme 으로 돌아와 앱이 가입 등록을 부르고 M-Tic 회원이 된다 */
	@Test
	public void mticJoinPageReturnsToTheAppWhichRegistersTheMember() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1003)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("휴대폰 번호: 01012345678"));
		AppStartWeb.tap(1);
		DeviceGlobalApps.idleUntil(() -> MocaSharedPreference.getInstance(app).getPrefBool("MTIC_YN_KEY", false));
		assertTrue(MocaSharedPreference.getInstance(app).getPrefBool("MTIC_YN_KEY", false));
		assertTrue(user.mtic.containsKey("mo"));
	}
}
