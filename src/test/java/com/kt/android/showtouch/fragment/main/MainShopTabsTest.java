package com.kt.android.showtouch.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.AppToAppActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.NfcJobsTest;
import com.rcm.android.util.AES256Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainShopTabsTest extends WithApiServer.EachTest {

	public static Loading2 start(ApiServer api) throws InterruptedException {
		return launch(api).get();
	}

	/** 이 번호의 회원이 앱을 열어 메인 화면이 첫 탭을 띄우고 탭 누름을 받을 때까지 (start 의 화면을 움직이는 것) */
	public static ActivityController<Loading2> launch(ApiServer api) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 회원의 번호가 든 USIM 이 있는 휴대폰: 없으면 메인 화면의 기기 확인(몇 초 뒤)이 USIM 을 확인할 수 없다는 알림으로 화면을 덮는다
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("KT");
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(api.join("01012345678").custId);
		// 새 프로세스처럼: 앞선 테스트의 주변 화면(정적 인스턴스)이 남지 않게
		AroundFragment.resetInstance();
		ActivityController<Loading2> main = Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// 사용자처럼 첫 탭(주변)이 뜨기를 기다린다: 그때까지 메인 화면은 탭 누름을 버린다 (appToAppPending, 단골 매장 목록의 응답이 푼다)
		DeviceGlobalApps.idleUntil(() -> !ReflectionHelpers.<Boolean>getField(main.get(), "appToAppPending"));
		return main;
	}

	/** 아래 기프티쇼 탭은 사용자 번호를 붙인 상품 페이지를 열고, 그 안의 상품 팝업은 기프티쇼 화면으로 연다 */
	@Test
	public void giftShopTabOpensShopPage() throws Exception {
		Loading2 main = start(api);
		main.findViewById(R.id.layout_72).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) main.findViewById(R.id.webView_main_giftishop);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(MocaMainGiftiShopFragment.getMainUrl(MocaConstants.getInstance(main))) && url.contains("cust_id_enc="));

		// 페이지의 상품 팝업 링크는 기프티쇼 화면(FLAG 69)으로 그 주소를 연다
		MocaGiftiShopFragment.resetInstance();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://giftipopup?url=https://gift.example/goods/1");
		Intent popup = shadowOf(main).getNextStartedActivity();
		assertEquals(69, popup.getIntExtra("FLAG", 0));
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, popup).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://gift.example/goods/1", shadowOf((WebView) a.findViewById(R.id.web_wv)).getLastLoadedUrl());
	}

	/** 기프티쇼 탭의 페이지를 다 받으면 위의 제목이 그 페이지의 제목이 된다 */
	@Test
	public void giftShopTabShowsThePageTitle() throws Exception {
		Loading2 main = start(api);
		main.findViewById(R.id.layout_72).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) main.findViewById(R.id.webView_main_giftishop);
		// 기기의 웹뷰처럼 받은 페이지의 끝을 알린다
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web.getTitle(), ((TextView) main.findViewById(R.id.text_title)).getText().toString());
	}

	/** 기프티쇼 탭과 기프티쇼 화면(FLAG 69)의 브랜드 링크(moca://join/)는 기프티쇼 호스트의 주소에만 회원 번호(cust_id)를 붙이고, 다른 호스트의 주소는 붙이지 않고 연다 */
	@Test
	public void giftShopJoinLinksCarryTheMemberOnlyToTheShopHost() throws Exception {
		Loading2 main = start(api);
		// 사용자처럼 첫 실행 안내를 닫고 데이터를 다 받기를 기다린다: 기프티쇼 주소(giftshow_buy_url)는 동기화가 준다
		((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("moca_layer")).getDialog().findViewById(R.id.confirm_button).performClick();
		DeviceGlobalApps.idleUntil(DeviceGlobalApps::synced);
		main.findViewById(R.id.layout_72).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) main.findViewById(R.id.webView_main_giftishop);
		String shop = MocaConstants.getInstance(main).giftshowBuyUrl, member = "?cust_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(main).CUST_ID);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://join/url=" + shop);
		assertEquals(shop + member, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://join/url=http://other.example/Main.do");
		assertEquals("http://other.example/Main.do", shadowOf(web).getLastLoadedUrl());

		MocaGiftiShopFragment.resetInstance();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://giftipopup?url=" + shop);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WebView popup = (WebView) a.findViewById(R.id.web_wv);
		shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "moca://join/url=" + shop);
		assertEquals(shop + member, shadowOf(popup).getLastLoadedUrl());
		shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "moca://join/url=http://other.example/Main.do");
		assertEquals("http://other.example/Main.do", shadowOf(popup).getLastLoadedUrl());
	}

	/** 기프티쇼 탭 페이지의 전화번호 링크는 전화를 바로 걸지 않고 그 번호로 다이얼 화면을 연다 */
	@Test
	public void giftShopPhoneLinkOpensTheDialer() throws Exception {
		Loading2 main = start(api);
		main.findViewById(R.id.layout_72).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) main.findViewById(R.id.webView_main_giftishop);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0215881234");
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0215881234", dial.getDataString());
	}

	/** 기프티쇼 탭의 위 두 버튼은 그 탭에서 여는 것(구매내역, 브랜드)을 읽고 (구매내역은 회원의 구매내역을 연다), 쿠폰 탭에서는 다시 검색, 새소식을 읽는다 */
	@Test
	public void giftShopTopButtonsReadWhatTheyOpen() throws Exception {
		Loading2 main = start(api);
		// 사용자처럼 첫 실행 안내를 확인으로 닫는다: 그때까지 위의 버튼 줄은 숨어 있다
		((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("moca_layer")).getDialog().findViewById(R.id.confirm_button).performClick();
		Button history = (Button) main.findViewById(R.id.top_button_notification), brand = (Button) main.findViewById(R.id.top_button_event);
		NfcJobsTest.touch(main, main.findViewById(R.id.layout_72));
		assertEquals("구매내역 브랜드", history.getText() + " " + brand.getText());
		NfcJobsTest.touch(main, history);
		String url = shadowOf((WebView) main.findViewById(R.id.webView_main_giftishop)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(MocaNetworkConstants.MOCA_GIFTISHOP_HISTORY));
		NfcJobsTest.touch(main, main.findViewById(R.id.layout_52));
		assertEquals("검색 새소식", history.getText() + " " + brand.getText());
	}

	/** 다른 앱이 연 기프티쇼 링크(ktolleh00114://giftishow/주소)나 TYPE GIFTISHOP 으로 띄운 기프티쇼는 앞의 탭 화면(주변, 쿠폰)의 자리에 보이고, 위 두 버튼은 구매내역, 브랜드를 읽는다 (브랜드는 브랜드 목록을 연다) */
	@Test
	public void giftShopLinkTopButtonsReadWhatTheyOpen() throws Exception {
		ActivityController<Loading2> main = launch(api);
		((DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("moca_layer")).getDialog().findViewById(R.id.confirm_button).performClick();
		// 사용자처럼 메인 화면이 데이터를 다 받기를 기다린다: 그 끝(MainDataSyncListener)은 그때 켜진 앱 간 링크를 처음 인텐트로 처리해 버린다
		DeviceGlobalApps.idleUntil(DeviceGlobalApps::synced);
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("ktolleh00114://giftishow/http://gift.example/main"));
		assertEquals(AppToAppActivity.class.getName(), main.get().getPackageManager().resolveActivity(view, 0).activityInfo.name);
		Robolectric.buildActivity(AppToAppActivity.class, view.setClass(main.get(), AppToAppActivity.class)).setup();
		main.pause().newIntent(shadowOf(main.get().getApplication()).getNextStartedActivity()).resume();
		shadowOf(Looper.getMainLooper()).idle();
		// 기프티쇼는 주변이 있던 탭 화면의 자리에 보이고, 0.5 초 뒤 링크의 주소를 연다
		Fragment gift = main.get().getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
		assertTrue(String.valueOf(gift), gift instanceof MocaMainGiftiShopFragment && gift.getView().isShown());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals("http://gift.example/main", shadowOf((WebView) gift.getView().findViewById(R.id.webView_main_giftishop)).getLastLoadedUrl());
		Button history = (Button) main.get().findViewById(R.id.top_button_notification), brand = (Button) main.get().findViewById(R.id.top_button_event);
		assertEquals("구매내역 브랜드", history.getText() + " " + brand.getText());
		NfcJobsTest.touch(main.get(), brand);
		String url = shadowOf((WebView) main.get().findViewById(R.id.webView_main_giftishop)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/brand/BrandList.do"));
		// 쿠폰 탭에서 앱을 TYPE GIFTISHOP 으로 다시 열어도 (Loading 은 받은 인텐트를 그대로 넘긴다) 두 버튼이 그렇게 읽는다
		NfcJobsTest.touch(main.get(), main.get().findViewById(R.id.layout_52));
		main.pause().newIntent(new Intent(main.get(), Loading2.class).putExtra("TYPE", "GIFTISHOP")).resume();
		assertEquals("구매내역 브랜드", history.getText() + " " + brand.getText());
		// 기프티쇼가 쿠폰 목록의 자리에 보이고, 쿠폰 목록은 남지 않는다
		shadowOf(Looper.getMainLooper()).idle();
		gift = main.get().getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
		assertTrue(String.valueOf(gift), gift instanceof MocaMainGiftiShopFragment && gift.getView().isShown());
		assertNull(main.get().findViewById(R.id.main_coupon_grid_view));
	}

	/** 다른 탭(쿠폰)에서 아래 메뉴의 주변을 손가락으로 누르면 주변 목록을 불러와 보이고, 그 뒤 위의 카드 탭이 누름을 받는다 */
	@Test
	public void footerAroundFromAnotherTabLoadsTheList() throws Exception {
		Loading2 main = start(api);
		NfcJobsTest.touch(main, main.findViewById(R.id.layout_52));
		NfcJobsTest.touch(main, main.findViewById(R.id.layout_32));
		// 사용자처럼 시계가 가는 채로 기다린다: 목록은 0.5 초 뒤에 불러 그 응답의 0.1 초 뒤에 채워진다
		String shown = "";
		for (int i = 0; i < 300 && !shown.contains("홍대입구점"); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			shown = MainMembershipTest.texts(main.findViewById(R.id.lyt_fragment_container));
		}
		assertTrue(shown, shown.contains("홍대입구점"));
		DeviceGlobalApps.idleUntil(() -> !ReflectionHelpers.<Boolean>getField(main, "appToAppPending"));
		NfcJobsTest.touch(main, main.findViewById(R.id.linearLayout_alarm));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container) instanceof com.kt.android.showtouch.fragment.newcard.CardFragment);
	}

	/** 아래 메뉴의 가맹점 탭(손가락으로 누른다, 이름은 그 화면의 제목)은 서버가 추천한 브랜드를 저장해 목록에 보여 준다 */
	@Test
	public void franchiseTabListsServerBrand() throws Exception {
		Loading2 main = start(api);
		NfcJobsTest.touch(main, main.findViewById(R.id.layout_112));
		assertEquals(((TextView) main.findViewById(R.id.text_title)).getText().toString(), ((TextView) main.findViewById(R.id.tab_text_112)).getText().toString());
		String shown = MainMembershipTest.shownUntil(main, "카페 스탬프");
		assertTrue(shown, shown.contains("카페 스탬프"));
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/store_brand.php"));
	}
}
