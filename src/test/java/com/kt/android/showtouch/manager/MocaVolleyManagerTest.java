package com.kt.android.showtouch.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Type;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.kt.android.showtouch.AppStart;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.api.bean.ApiMembershipRegBean;
import com.kt.android.showtouch.api.bean.ApiUserRegBean;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import standin.ApiServer;

/** 앱의 요청 경로(MocaVolleyManager → xmlContents → CipherApiHandler)로 가입, 멤버십 등록, 데이터 동기화를 왕복한다. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.Sim.class)
public class MocaVolleyManagerTest {

	static ApiServer api;

	@BeforeClass
	public static void startServer() throws Exception {
		api = ApiServer.start(DeviceGlobalApps.apiPort());
	}

	@AfterClass
	public static void stopServer() {
		System.clearProperty(ApiServer.PROPERTY);
		api.stop();
	}

	@Test
	public void membershipAddedThroughTheAppComesBackInTheNextSync() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 스위트에서는 앞 테스트가 같은 샌드박스에 MocaConstants(와 그때의 TelephonyManager)를 이미 만들었다
		MocaConstants.getInstance(app).clearInstance();
		MocaConstants constants = MocaConstants.getInstance(app);
		constants.getPhoneNumber();
		constants.CUST_ID = AES256Cipher.setAesMsg("NEW");

		ApiUserRegBean join = (ApiUserRegBean) call(app, "/app_nw/join2/JoinAgreeReg.php", ApiUserRegBean.class);
		assertEquals("OK", join.getRetcode());
		constants.CUST_ID = AES256Cipher.setAesMsg(join.getCust_id());

		ApiMembershipRegBean reg = (ApiMembershipRegBean) call(app, "/wallets/NewMlistAdd.php", ApiMembershipRegBean.class, "memb_id", "cafe01", "barcode", "9400123");
		assertEquals("OK", reg.getRetcode());

		DataSyncBean sync = (DataSyncBean) call(app, "/app_nw/data_sync_20150921.php", DataSyncBean.class, "access_str", "", "voa_uuid", "u1");
		assertEquals(join.getCust_id(), sync.getCust_id());
		assertEquals(1, sync.getMy_member().size());
		assertEquals("cafe01", sync.getMy_member().get(0).getMemb_id());
		assertEquals("9400123", sync.getMy_member().get(0).getBarcode());
	}

	/** One call as the app makes it; the reply as its handler parses it */
	private static Object call(Application app, String uri, Type type, String... params) throws Exception {
		final Object[] reply = new Object[1];
		final boolean[] done = new boolean[1];
		CipherApiHandler handler = new CipherApiHandler(null, type) {
			@Override
			public int action(Object object) {
				reply[0] = object;
				done[0] = true;
				return 0;
			}
		};
		MocaVolleyManager manager = new MocaVolleyManager(app, new Handler(Looper.getMainLooper(), handler));
		manager.setNeedProgress(false);
		manager.setApiUri(uri).clearParams();
		for (int i = 0; i + 1 < params.length; i += 2) manager.appendParam(params[i], params[i + 1]);
		if (uri.contains("data_sync")) manager.readEnCustId(); else manager.read();
		long end = System.currentTimeMillis() + 10000;
		while (!done[0] && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(uri + " gave no reply", reply[0]);
		return reply[0];
	}
}
