package com.evrilio.decryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.TimeServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecryptionTest {

	/**
	 * 오늘 날짜로 암호화된 비콘 ID 는 원래 major 하위 바이트와 minor 로 풀리고, 시간 비트(0x8000)가
	 * 없는 ID 는 그대로 돌아온다.
	 */
	@Test
	public void decryptsTodaysBeaconIdAndPassesPlainIds() throws InterruptedException {
		Decryption decryption = new Decryption(RuntimeEnvironment.getApplication());

		int day = (int) ChronoUnit.DAYS.between(LocalDate.of(1966, 1, 1), LocalDate.now());
		int majorLow = 0x12, minor = 0x3456;
		// 암호화: 시간값 XOR 후 minor 하위 바이트가 고른 키로 XOR
		int b3 = (minor & 0xFF) ^ ((day >> 16) & 0xFF);
		int[] key = BeaconCipher.keyTable[b3];
		int b1 = majorLow ^ ((day >> 8) & 0xFF) ^ key[0] ^ key[2];
		int b2 = ((minor >> 8) & 0xFF) ^ (day & 0xFF) ^ key[1] ^ key[3];
		int major = 0x8000 | ((day % 2) << 13) | b1;

		DecryptionResult result = decryption.decryption(major, (b2 << 8) | b3);
		assertEquals(Decryption.DECRYPTION_OK, result.getDecryption());
		assertEquals(Decryption.RTC_STATUS_TODAY, result.getRtcState());
		assertEquals(majorLow, result.getMajor() & 0xFF);
		assertEquals(minor, result.getMinor());

		DecryptionResult plain = decryption.decryption(0x0012, 0x3456);
		assertEquals(Decryption.DECRYPTION_NO, plain.getDecryption());
		assertEquals(0x3456, plain.getMinor());

		untilTimeServerAnswered(decryption);
	}

	/** 만들 때 시작한 시간 서버(NTP) 확인의 답은 메인 루퍼로 온다: 실패해도 상태를 바꾸므로 그때까지 */
	public static void untilTimeServerAnswered(Decryption decryption) throws InterruptedException {
		for (int i = 0; i < 300 && !decryption.synced && decryption.ntpState == Decryption.NTP_SYNC_SUCCESS_OR_USE_SAVED; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** 시간 서버(kt.ntp.host)에 물어 단말 시계와의 차를 얻는다: 이 기계의 시계를 답하는 대역이므로 차는 1초 안이다 */
	@Test
	public void syncsTheClockWithTheTimeServer() throws Exception {
		TimeServer time = TimeServer.start(0);
		System.setProperty("kt.ntp.host", "127.0.0.1:" + time.getPort());
		try {
			Decryption decryption = new Decryption(RuntimeEnvironment.getApplication());
			for (int i = 0; i < 300 && !decryption.synced; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(decryption.synced);
			assertEquals(Decryption.NTP_SYNC_SUCCESS_OR_USE_SAVED, decryption.ntpState);
			assertTrue(String.valueOf(decryption.timeOffset), Math.abs(decryption.timeOffset) < 1000);
		} finally {
			System.clearProperty("kt.ntp.host");
			time.stop();
		}
	}
}
