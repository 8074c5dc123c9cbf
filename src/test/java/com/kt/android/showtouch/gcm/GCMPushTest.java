package com.kt.android.showtouch.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** GCM 푸시: 수신기가 서비스로 넘기고, 이미지가 있는 푸시는 GCMPopupActivity 를 연다 */
@RunWith(RobolectricTestRunner.class)
public class GCMPushTest {

	@Test
	public void pushWithImageOpensPopupOnlyWhenPushIsOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 앞선 테스트의 앱 Context 를 쥔 싱글턴을 비운다 (기기에선 프로세스마다 앱 하나)
		java.lang.reflect.Field util = MyShopUtil.class.getDeclaredField("instance");
		util.setAccessible(true);
		util.set(null, null);
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("message_type", "gcm")
				.putExtra("alert", "%C4%BF%C7%C7+%C7%D2%C0%CE").putExtra("type", "my_coupon").putExtra("val", "c100")
				.putExtra("img_url", "http%3A%2F%2F127.0.0.1%3A1%2Fimg%2Fpush.png");

		setPush("N");
		deliver(app, push);
		assertNull(shadowOf(app).getNextStartedService());

		setPush("Y");
		deliver(app, push);
		Intent forwarded = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), forwarded.getComponent().getClassName());

		GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class, forwarded).create().get();
		service.onHandleIntent(forwarded);
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(GCMPopupActivity.class.getName(), popup.getComponent().getClassName());
		assertEquals("http://127.0.0.1:1/img/push.png", popup.getStringExtra(GCMPopupActivity.IMG));
		assertEquals("c100", popup.getStringExtra(GCMPopupActivity.LANDING));
		assertNotNull(shadowOf(service.getSystemService(android.app.NotificationManager.class)).getNotification(1333));

		GCMPopupActivity activity = Robolectric.buildActivity(GCMPopupActivity.class, popup).setup().get();
		assertNotNull(GCMPopupActivity.getImageView(activity));
		// 팝업이 그림을 청하고 (받지 못하면 한 번 더) 그 답이 이 테스트 안에서 온다
		WithApiServer.settle();
	}

	/** GCM 이 보내듯 순서 있는 방송으로 (매니페스트의 수신기가 받는다) */
	private static void deliver(Application app, Intent push) {
		app.sendOrderedBroadcast(new Intent(push), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void setPush(String yn) {
		SettingDbAdapter db = new SettingDbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.updateSetting("PUSH_YN", yn);
		db.close();
	}
}
