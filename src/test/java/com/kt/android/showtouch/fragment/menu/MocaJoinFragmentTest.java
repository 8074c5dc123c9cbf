package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.fendaro.ktclip.ReceiptsTest;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;

import standin.ApiServer;

/** 가입(FLAG 1): 약관 페이지가 동의 완료를 알리면 서버에 가입하고, 그 회원 번호로 앱이 (준)회원이 된다; 본인 인증으로 정회원이 된다 */
@RunWith(RobolectricTestRunner.class)
public class MocaJoinFragmentTest extends WithApiServer {
	@Test
	public void agreementPageJoinsThePhonesUser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 처음 설치한 앱: 설정도 회원 번호도 없다
		MocaSharedPreference.getInstance(app).initialize();
		MocaJoinFragment.resetInstance();
		MocaConstants.getInstance(app).clearInstance();
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01055556666");
		MocaConstants.getInstance(app).PHONE_NO = "01055556666";
		// 가입 화면은 메인 화면(Loading2)에서 열리고, 가입 뒤 동기화가 그 화면을 컨텍스트로 쓴다
		Loading2._instance = Robolectric.buildActivity(Loading2.class).get();

		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1)).setup().get();
		assertTrue(JoinFragmentManager.getInstance(a).isNotMember());
		WebView web = (WebView) a.findViewById(R.id.moca_webview);
		assertEquals(MocaNetworkConstants.Url.JOIN_AGREE, shadowOf(web).getLastLoadedUrl());
		// 약관 페이지의 동의 완료
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://join_agree_complete?agree1=Y&agree2=Y");
		for (int i = 0; i < 300 && JoinFragmentManager.getInstance(a).isNotMember(); i++) idle();
		idle();

		ApiServer.User user = api.join("01055556666");
		assertEquals(user.custId, AES256Cipher.getAesMsg(MocaConstants.getInstance(app).CUST_ID));
		assertFalse(JoinFragmentManager.getInstance(a).isNotMember());
		assertTrue(a.isFinishing());
		// 가입이 푸시를 켠다: 푸시 id 가 서버에 등록되고 설정의 PUSH_YN 이 Y (그래야 푸시가 온다)
		for (int i = 0; i < 300 && user.pushId == null; i++) idle();
		assertNotNull(user.pushId);
		assertEquals("Y", SettingDbAdapterUtil.getSettings(app).getPushYn());

		// 준회원이 다시 열면 본인 인증: 인증번호 문자가 오면 앱이 그 번호를 페이지에 넣고, 틀린 번호는 거절되고 맞는 번호로 정회원이 된다
		assertEquals("U", user.userType);
		MocaJoinFragment.resetInstance();
		MocaActivity auth = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1)).setup().get();
		web = (WebView) auth.findViewById(R.id.moca_webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://NewSendAuthNo");
		// 문자는 서버의 답(페이지의 인증 단계 전환) 뒤에 온다
		for (int i = 0; i < 300 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("sendAuthChange"); i++) idle();
		String code = api.smsCodes.get("01055556666");
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
				new Object[] { ReceiptsTest.pdu(ApiServer.SMS_SENDER, api.sent.get(api.sent.size() - 1)[1]) }));
		for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("setAuthNo"); i++) idle();
		assertEquals("javascript:setAuthNo('" + code + "')", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://NewAuthReg?auth_no=" + (code.equals("000000") ? "111111" : "000000"));
		settle();
		assertEquals("U", user.userType);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://NewAuthReg?auth_no=" + code);
		for (int i = 0; i < 300 && !JoinFragmentManager.getInstance(auth).isFullMember(); i++) idle();
		assertEquals("G", user.userType);
		assertTrue(JoinFragmentManager.getInstance(auth).isFullMember());
		// 인증의 답이 준 완료 페이지를 열고, 동기화가 끝나면 가입 화면이 닫힌다 (이 번호의 다른 회원이 없으니 기존 회원 물음은 없다)
		java.net.URL done = new java.net.URL(MocaNetworkConstants.WAPP_HOST_HTTP_IP + MocaJoinFragment.getRegBean(MocaJoinFragment.fragment).getReturl());
		assertTrue(new String(done.openStream().readAllBytes(), "UTF-8").contains("정회원 가입 완료"));
		for (int i = 0; i < 300 && !auth.isFinishing(); i++) idle();
		assertTrue(auth.isFinishing());
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
