package com.kt.nfc.mgr.mocatree.si;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.nfc.mgr.MocaUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MoCa Tree 서버 연동: SMS 인증 요청은 사용자 정보를 JSON 본문으로 서버에 보낸다 */
@RunWith(RobolectricTestRunner.class)
public class ServerIntegrationServiceTest {

	@Test
	public void smsRequestSendsTheUserToTheServer() throws Exception {
		final List<String> bodies = new ArrayList<String>();
		final List<String> errors = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/user/req_sms", ex -> {
			bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] answer = "{\"header\":{\"resultCode\":\"200\"},\"body\":{}}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, answer.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(answer); }
		});
		server.start();
		try {
			MocaUtil.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
			Activity act = Robolectric.buildActivity(Activity.class).setup().get();
			UserInfo user = new UserInfo();
			user.setPhoneNo("01012345678");
			new ServerIntegrationService().req_sms(user, new ServerIntegrationService$ServerCallback<UserInfo>(act) {
				@Override
				public void onError(int responseCode, String resultCode, String resultMsg, Throwable t) {
					errors.add(resultMsg);
				}

				@Override
				public void onFinish() {
					errors.add("finish");
				}
			});
			DeviceGlobalApps.idleUntil(() -> errors.contains("finish"));
		} finally {
			server.stop(0);
		}
		assertEquals("[finish]", errors.toString());
		assertEquals("[{\"phone_no\":\"01012345678\"}]", bodies.toString());
	}
}
