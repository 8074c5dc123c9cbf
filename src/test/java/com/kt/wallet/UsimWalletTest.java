package com.kt.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UsimWalletTest {

	@Test
	public void walletWithoutUsimAppletReportsNoService() {
		// 이 기기에는 USIM 애플릿이 없다: 원칩(ca) 애플릿 선택이 실패하면 5007
		assertEquals(5007L, UsimWallet.getInstance().CheckServiceAvailable());
		assertFalse(UsimWallet.oneChipSupported);
		assertFalse(UsimWallet.getInstance().channelOpen);
	}

	@Test
	public void signatureCheckRefusesABuildWhoseCertificateIsNotKnown() {
		// 서명 인증서 해시가 네이티브 값과 맞지 않으면 프로세스를 끝낸다 (대체 라이브러리는 해시를 주지 않는다)
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("308201a5") };
		AppContextHolder.replaceContext(app);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
