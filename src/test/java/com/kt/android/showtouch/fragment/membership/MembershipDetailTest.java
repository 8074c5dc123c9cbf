package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipDetailTest extends WithApiServer {

	/** 서버에 등록된 멤버십이 앱의 동기화로 들어오고, 상세 화면이 포인트를 묻고 그 카드의 바코드를 그린다 */
	@Test
	public void syncedMembershipOpensInDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 30)
				.putExtra("ID", "olleh").putExtra("TITLE", "올레 멤버십")).setup().get();
		DeviceGlobalApps.idleUntil(() -> api.log.contains("GET /img/barcode_9100200300.png"));
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_point.php"));
		assertTrue(api.log.toString(), api.log.contains("GET /img/barcode_9100200300.png"));
		assertFalse(a.isFinishing());
	}
}
