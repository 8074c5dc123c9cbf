package com.kt.android.showtouch.usim.request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.usim.notusimfunction.Share;

/** USIM 카드 정보 요청(CardeInfoRequestTask) */
@RunWith(RobolectricTestRunner.class)
public class CardeInfoRequestTaskTest {

	@Test
	public void bodyThatCannotBeEncryptedEndsInTheConnectionFailedToast() throws Exception {
		// 본문 암호화가 실패하면 요청은 나가지 않고 연결 실패 토스트로 끝난다
		Share.baseurl = "http://127.0.0.1:9";
		new CardeInfoRequestTask(Robolectric.buildActivity(Activity.class).setup().get()).execute();
		DeviceGlobalApps.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("서버 연결이 원활하지 않습니다. 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
	}
}
