package com.kt.android.showtouch.fragment.newcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

import standin.ApiServer;

/** 카드 탭의 신용카드: 등록한 카드를 넘기면 그 카드의 혜택 페이지를 연다 */
@RunWith(RobolectricTestRunner.class)
public class CardCreditFragmentTest extends WithApiServer {

	@Test
	public void registeredCardShowsItsBenefitPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("KT");
		ApiServer.User user = api.join("01012345678");
		user.creditCards.add("CC02");
		DeviceGlobalApps.signIn(app, user.custId, "01012345678");
		// 새로 시작한 앱처럼 (앞선 시험이 남긴 동기화 결과 없이)
		GlobalApps.sync_bean = null;

		Loading2 main = Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class)).setup().get();
		// 메인 화면이 시작하며 보낸 요청(버전 확인, 단골 매장과 주변 목록)이 다 답을 받기까지
		WithApiServer.settle();
		// 망에 붙어 주변 탭으로 시작했으면 그 탭이 다 읽힌 때처럼 터치 막기를 풀고, 아래 탭의 카드 버튼, 그리고 카드 탭의 신용카드
		main.setBlockTouchFlag(false);
		main.findViewById(2131493994).performClick();
		for (int i = 0; i < 300 && main.findViewById(R.id.card_tab_credit) == null; i++) idle();
		main.findViewById(R.id.card_tab_credit).performClick();
		// 동기화 결과가 없는 신용카드 탭은 데이터 동기화를 부르고, 그 답이 등록한 카드를 가져온다
		WithApiServer.settle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// 카드 추가 페이지 뒤에 등록한 카드 한 장, 그 뒤 끝 페이지
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		for (int i = 0; i < 10; i++) idle();
		String urls = loadedUrls(main.getWindow().getDecorView());
		assertTrue(urls, urls.contains(MocaNetworkConstants.WAPP_HOST_HTTP_IP + "/app_nw/credit/benefit_v3.php?card_id=CC02&"));
	}

	/** 화면의 웹뷰들이 마지막으로 연 주소 */
	private static String loadedUrls(View v) {
		if (v instanceof WebView) return shadowOf((WebView) v).getLastLoadedUrl() + " ";
		String urls = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) urls += loadedUrls(((ViewGroup) v).getChildAt(i));
		return urls;
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
