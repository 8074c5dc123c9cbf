package com.kt.android.showtouch.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.EventPreference;

import standin.ApiServer;

/** 첫 화면의 이벤트 팝업: 버전 확인이 준 html 팝업과 글 팝업, 그리고 이벤트 웹 팝업 */
@RunWith(RobolectricTestRunner.class)
public class IntroPopupDialogsTest extends WithApiServer {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012340077");
		api.events.clear();
		ApiServer.User user = api.join("01012340077");
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		Loading2.mIsShowUSIMPop = false;
	}

	@After
	public void tearDown() {
		api.events.clear();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** 첫 화면은 다른 창(진행 표시 등)도 띄우므로 보인 창들에서 찾는다 */
	private static <T extends Dialog> T shown(Class<T> cls) throws InterruptedException {
		waitFor(() -> find(cls) != null);
		assertNotNull(String.valueOf(ShadowDialog.getShownDialogs()), find(cls));
		return find(cls);
	}

	private static <T extends Dialog> T find(Class<T> cls) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
		}
		return null;
	}

	private static void event(String id, String mode, String type, String title, String url, String landing) {
		Map<String, Object> e = new HashMap<String, Object>();
		e.put("event_id", id);
		e.put("event_mode", mode);
		e.put("event_size", "small");
		e.put("event_landing", landing);
		e.put("event_url", url);
		e.put("event_type", type);
		e.put("event_title", title);
		api.events.add(e);
	}

	private Loading2 openMain() {
		Loading2 main = Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void htmlEventShowsItsPageAndStaysHiddenForTheChosenDays() throws Exception {
		event("81", "html", "THREE", "가을 이벤트", api.getBaseUrl() + "/event/81", "");
		Loading2 main = openMain();
		CLiPPopupIntroHtmlDialog popup = shown(CLiPPopupIntroHtmlDialog.class);
		assertEquals(api.getBaseUrl() + "/event/81", shadowOf((WebView) popup.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(app.getString(2131231492), ((TextView) popup.findViewById(R.id.textview_notice)).getText().toString());
		assertTrue(GlobalApps.isEventPopup);

		((CheckBox) popup.findViewById(R.id.checkbox_not_show)).setChecked(true);
		popup.findViewById(R.id.btn_close).performClick();
		assertFalse(popup.isShowing());
		assertFalse(GlobalApps.isEventPopup);
		long until = new EventPreference(app).get_CloseDate();
		long hours = (until - System.currentTimeMillis()) / 3600000L;
		assertTrue(String.valueOf(hours), hours > 60 && hours < 84);

		// 같은 이벤트를 다시 확인해도 (가입 뒤처럼) 사흘 동안은 띄우지 않는다
		SyncStartBean first = Loading2.getSyncStartBean(main);
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("SHOW_EVENT"));
		waitFor(() -> Loading2.getSyncStartBean(main) != first);
		assertTrue(Loading2.getSyncStartBean(main) != first);
		assertEquals(81, Loading2.getSyncStartBean(main).getEvent_id());
		assertEquals(null, find(CLiPPopupIntroHtmlDialog.class));
	}

	@Test
	public void textEventOkHandsItsLandingToThePushPath() throws Exception {
		event("82", "text", "ok", "새 기능 안내", "영수증을 앱에서 바로 보세요", "WEBU:event.example/receipt");
		openMain();
		CLiPPopupIntroTextDialog popup = shown(CLiPPopupIntroTextDialog.class);
		assertEquals("새 기능 안내", ((TextView) popup.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("영수증을 앱에서 바로 보세요", ((TextView) popup.findViewById(R.id.txt_message)).getText().toString());

		// 확인: 푸시가 남기는 것과 같은 PUSH_DATA 로 랜딩을 넘긴다 (알림으로 연 첫 화면이 그것을 연다)
		popup.findViewById(2131493355).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
		JSONObject landing = new JSONObject(app.getSharedPreferences("TestShared.xml", 0).getString("PUSH_DATA", "{}"));
		assertEquals("WEBU", landing.getString("TYPE"));
		assertEquals("http://event.example/receipt", landing.getString("VAL"));
	}

	@Test
	public void eventPopupShowsItsPageAndKeepsTheCheckOnClose() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MocaPopupEvent popup = new MocaPopupEvent(host);
		popup.mUrl = "https://event.example/winter";
		popup.show();
		assertEquals("https://event.example/winter", shadowOf((WebView) popup.findViewById(R.id.view)).getLastLoadedUrl());
		((CheckBox) popup.findViewById(R.id.checkbox)).setChecked(true);
		popup.findViewById(R.id.popup_close).performClick();
		assertTrue(popup.isCheck);
		assertFalse(popup.isShowing());
	}
}
