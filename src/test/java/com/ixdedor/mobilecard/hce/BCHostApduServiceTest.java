package com.ixdedor.mobilecard.hce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.applet.Util;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
