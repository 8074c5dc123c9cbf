package com.kt.android.showtouch.fragment.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 웹 화면: 보조 웹(FLAG 64), 기프티쇼 팝업의 전체 화면 웹(FLAG 57) */
@RunWith(RobolectricTestRunner.class)
public class MocaWebScreensTest {

	private static Application app() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		return app;
	}

	private static MocaActivity open(Intent intent) {
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void subWebShowsTheUrlUnderItsTitle() {
		Application app = app();
		// 화면 하나를 계속 쓰는 싱글턴: 앞선 화면이 남긴 것을 비운다
		MocaSubWebFragment.fragment = null;
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 64)
				.putExtra("TITLE", "공지사항").putExtra("URL", "https://news.example/app_nw/news/NewsNoticeView.php?idx=3"));
		Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertTrue(String.valueOf(shown), shown instanceof MocaSubWebFragment);
		assertEquals("공지사항", ((TextView) a.findViewById(R.id.textView_moca_actionbar_title)).getText().toString());
		assertEquals("https://news.example/app_nw/news/NewsNoticeView.php?idx=3",
				shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
		MocaSubWebFragment.fragment = null;
	}

	/** 보조 웹의 페이지가 기기의 위치를 물으면 앱의 웹 호스트의 페이지만 받고, 다른 호스트의 페이지는 받지 못한다 */
	@Test
	public void subWebGivesLocationOnlyToTheAppsHost() {
		Application app = app();
		MocaSubWebFragment.fragment = null;
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 64).putExtra("TITLE", "공지사항").putExtra("URL", MocaNetworkConstants.Url.URL_MEMB_AGREE));
		WebChromeClient chrome = shadowOf((WebView) a.findViewById(R.id.webView)).getWebChromeClient();
		List<String> allowed = new ArrayList<String>();
		GeolocationPermissions.Callback callback = (origin, allow, retain) -> { if (allow) allowed.add(origin); };
		chrome.onGeolocationPermissionsShowPrompt(MocaNetworkConstants.WAPP_HOST + "/", callback);
		chrome.onGeolocationPermissionsShowPrompt("https://other.example/", callback);
		assertEquals(Arrays.asList(MocaNetworkConstants.WAPP_HOST + "/"), allowed);
		MocaSubWebFragment.fragment = null;
	}

	@Test
	public void giftShopPopupOpensFullScreenWebThatClosesItself() {
		Application app = app();
		MocaGiftiShopFragment.resetInstance();
		// 기프티쇼 화면(FLAG 69)의 페이지가 상품 팝업을 열면 전체 화면 웹(FLAG 57)으로 간다
		MocaActivity shop = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 69).putExtra("URL", "https://gift.example/main"));
		WebView shopWeb = (WebView) shop.findViewById(R.id.web_wv);
		shadowOf(shopWeb).getWebViewClient().shouldOverrideUrlLoading(shopWeb, "moca://giftipopup?url=https://gift.example/goods/7");
		Intent popup = shadowOf(shop).getNextStartedActivity();
		assertEquals(57, popup.getIntExtra("FLAG", 0));

		MocaActivity full = open(popup);
		assertTrue(full.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity) instanceof MocaWebFullScreenFragment);
		assertFalse(full.getSupportActionBar().isShowing());
		WebView web = (WebView) full.findViewById(R.id.webView_main_giftishop);
		assertEquals("https://gift.example/goods/7", shadowOf(web).getLastLoadedUrl());
		// 페이지의 닫기 링크는 화면을 닫는다
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://giftipopupclose");
		assertTrue(full.isFinishing());
		MocaGiftiShopFragment.resetInstance();
	}
}
