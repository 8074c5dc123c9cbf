package com.ixdedor.mobilecard.hce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.applet.Util;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.CardServiceServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BCHostApduServiceTest {

	private static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100";
	private static final String PPSE_FCI = "6F10840E325041592E5359532E4444463031";

	private BCHostApduService service;

	@Before
	public void setUp() {
		service = Robolectric.setupService(BCHostApduService.class);
		HceApplet.getInstance().clearApplet();
	}

	private byte[] send(String apdu) {
		return service.processCommandApdu(Util.convertToBytes(apdu, "", 16), null);
	}

	@Test
	public void personalisedAppletAnswersSelectPpseAndGetData() {
		// DGI 9100 (PPSE 응답), DGI 9105 (GPO 응답 TLV: AIP 82, ATC 9F36) 개인화 후 단말의 명령
		HceApplet.getInstance().setTransactionData("9100" + "12" + PPSE_FCI + "9105" + "09" + "82021980" + "9F36020005");

		assertEquals(PPSE_FCI + "9000", Util.byteArrayToHex(send(SELECT_PPSE)));
		assertEquals("0005" + "9000", Util.byteArrayToHex(send("80CA9F3600")));
	}

	@Test
	public void qpassGetProcessingOptionsAnswersWithTheCryptogram() {
		// QPASS 개인화: 선택 응답(PDOL 9F66 로 시작), GPO 응답 틀(AIP, ATC, ARQC, IAD, CTQ), 인증 키
		String pdol = "9F66049F02069F03069F1A0295055F2A029A039C019F3704";
		String select = "6F27" + "8408D410000001400002" + "A51B" + "9F3818" + pdol;
		String gpo = "82020000" + "9F36020005" + "9F26080000000000000000" + "9F100707010300000000" + "9F6C020000";
		HceApplet.getInstance().setTransactionData("9102" + "29" + select + "9105" + "23" + gpo + "5052" + "13" + "DFF010" + "00112233445566778899AABBCCDDEEFF");

		assertEquals(select + "9000", Util.byteArrayToHex(send("00A4040008D41000000140000200")));
		// 단말의 PDOL 값: TTQ, 금액, 기타 금액, 국가, TVR, 통화, 날짜, 거래 유형, 난수
		String answer = Util.byteArrayToHex(send("80A80000238321" + "20000000" + "000000001000" + "000000000000" + "0410" + "0000000000" + "0410" + "260101" + "00" + "12345678" + "00"));
		assertTrue(answer, answer.startsWith("7723") && answer.endsWith("9000") && answer.contains("9F36020006"));
		// 같은 애플릿을 쓰는 다음 시험을 위해 KSAPPLET 선택으로 돌려 둔다
		send("00A4040008D41000000140000100");
	}

	@Test
	public void selectWithoutCardOrUnknownCommandIsRefused() {
		assertArrayEquals(new byte[] { 0x69, (byte) 0x84 }, send(SELECT_PPSE));
		assertArrayEquals(new byte[] { 0x69, (byte) 0x85 }, send("00A4"));
		assertArrayEquals(new byte[] { 0x6D, 0x00 }, send("0012000000"));
	}

	@Test
	public void partnerKeyCheckRefusesAnUnknownKey() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		ApiInfo bind = new ApiInfo(activity, "mobileCard.base.bindService", null);
		bind.put("authkey", "0123456789ABCDEF");
		assertEquals(ApiResult.FAIL_NO_AUTH.getResCode(), ApiManager.requestApi(bind));

		ApiInfo pay = new ApiInfo(activity, "mobileCard.card.pay.requestPaymentToken", null);
		pay.put("serviceType", "HCE");
		assertEquals(ApiResult.FAIL_NO_AUTH.getResCode(), ApiManager.requestApi(pay));

		// 버전 조회만 인증 없이 답한다
		assertEquals(ApiManager.VERSION, ApiManager.requestApi(new ApiInfo(activity, "mobileCard.base.version", null)));
	}

	@Test
	public void paymentApduLogIsPostedToTheCardService() throws Exception {
		CardServiceServer cs = CardServiceServer.start(0);
		System.setProperty(CardServiceServer.PROPERTY, cs.getBaseUrl());
		try {
			send(SELECT_PPSE);
			// 결제가 끝나면 Pay 가 (제휴 키 확인 뒤에) 하는 일: 모은 APDU 로그를 거래로그 URL 로 보낸다
			Context app = RuntimeEnvironment.getApplication();
			ApduLogDataManager.getInstance().sendPrepare();
			ApduLogDataManager.getInstance().sendLog(app);
			List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
			JSWebRequest request = (JSWebRequest) views.get(views.size() - 1);
			String url = Define.getData("LOG_URL");
			assertEquals(cs.getBaseUrl() + "/app/hce/regTrnsLog.do", url);
			// Robolectric 의 WebView 는 postUrl 을 보내지 않는다: 그 WebView 가 보낼 폼을 같은 주소로 보낸다
			HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
			post.setDoOutput(true);
			post.getOutputStream().write(request.mParams.get("data").toString().getBytes(StandardCharsets.UTF_8));
			assertEquals(200, post.getResponseCode());
			assertEquals(1, cs.logs.size());
			assertTrue(cs.logs.get(0).get("apduLog"), cs.logs.get(0).get("apduLog").toUpperCase().contains(SELECT_PPSE));
		} finally {
			System.clearProperty(CardServiceServer.PROPERTY);
			cs.stop();
		}
	}
}
