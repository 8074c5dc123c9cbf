package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.beacon.service.ServiceConstants;

/** 비콘 SDK 의 이벤트 응답 (ACTION_EVENT_RESPONSE): 매장 상세 이벤트는 매장 화면을 열고 통계를 남긴다 */
@RunWith(RobolectricTestRunner.class)
public class SmartBeaconReceiverTest extends WithApiServer {

	@Test
	public void shopEventOpensTheShop() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		launch.setClass(app, Loading2.class);
		Loading2 main = Robolectric.buildActivity(Loading2.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		// 이벤트를 받을 차례인 메인 화면
		Loading2.setBeaconReceive(main, true);

		String etc = "[\\\"type\\\":\\\"shop_detail\\\",\\\"info\\\":[\\\"shop_id\\\":\\\"s01\\\",\\\"shop_name\\\":\\\"카페 스탬프\\\",\\\"branch_cd\\\":\\\"s01\\\",\\\"category\\\":\\\"02\\\",\\\"event_id\\\":\\\"E1\\\"]]";
		String info = "{\"push_contents\":{\"notification_info\":{\"content_title\":\"카페 스탬프\",\"etc\":\"" + etc + "\"}}}";
		app.sendBroadcast(new Intent(ServiceConstants.ACTION_EVENT_RESPONSE(app)).putExtra("eventinfo", info));
		shadowOf(Looper.getMainLooper()).idle();

		Intent shop = shadowOf(app).getNextStartedActivity();
		assertEquals(MocaActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(100, shop.getIntExtra("FLAG", 0));
		assertEquals("s01", shop.getStringExtra("ID"));
		for (int i = 0; i < 300 && api.beaconStats.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(api.beaconStats.toString(), api.beaconStats.get(0).startsWith("MV ") && api.beaconStats.get(0).endsWith(" s01 E1"));
	}

	/** 매장 이름이 없는 이벤트 팝업은 아무것도 열지 않으니 통계도 보내지 않는다 */
	@Test
	public void popupEventWithoutShopSendsNoStat() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		launch.setClass(app, Loading2.class);
		Loading2 main = Robolectric.buildActivity(Loading2.class, launch).setup().get();
		settle();
		Loading2.setBeaconReceive(main, true);
		int stats = api.beaconStats.size();

		String etc = "[\\\"type\\\":\\\"event_popup\\\",\\\"info\\\":[\\\"shop_id\\\":\\\"s01\\\",\\\"event_id\\\":\\\"E1\\\"]]";
		String info = "{\"push_contents\":{\"notification_info\":{\"content_title\":\"카페 스탬프\",\"etc\":\"" + etc + "\"}}}";
		app.sendBroadcast(new Intent(ServiceConstants.ACTION_EVENT_RESPONSE(app)).putExtra("eventinfo", info));
		settle();
		assertEquals(api.beaconStats.toString(), stats, api.beaconStats.size());
	}
}
