package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipDetailTest {

	/** 서버에 등록된 멤버십이 앱의 동기화로 들어오고, 상세 화면이 포인트를 묻고 그 카드의 바코드를 그린다 */
	@Test
	public void syncedMembershipOpensInDetail() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
			ApiServer.User user = api.join("01012345678");
			api.addMembership(user, "olleh", "9100200300");
			MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
			DataSyncManager.getInstance(app).isSynced = false;
			((GlobalApps) app).ReloadDataSync();
			for (int i = 0; i < 300 && !DataSyncManager.getInstance(app).isSynced; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}

			Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 30)
					.putExtra("ID", "olleh").putExtra("TITLE", "올레 멤버십")).setup().get();
			for (int i = 0; i < 300 && !api.log.contains("GET /img/barcode_9100200300.png"); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_point.php"));
			assertTrue(api.log.toString(), api.log.contains("GET /img/barcode_9100200300.png"));
			assertFalse(a.isFinishing());
		} finally {
			api.stop();
		}
	}
}
