package com.kt.android.showtouch.widget_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.widget.NewWidgetProviderTest;
import com.rcm.android.util.AES256Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest extends WithApiServer {

	/** 알림 위젯의 첫 카드 이름 */
	private static String firstCard(Application app) {
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, WidgetNotification.WIDGET_ID);
		View v = n.contentView.apply(app, new FrameLayout(app));
		return ((TextView) v.findViewById(R.id.notifymycredit_textview_00)).getText().toString();
	}

	/** 알림 위젯을 켜면 내 카드가 세 장씩 보이고, 오른쪽 화살표로 다음 카드들로 넘어간다 */
	@Test
	public void notificationWidgetShowsMyCardsAndPages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(api.join("01012345678").custId);
		String[] names = { "올레 멤버십", "카페 스탬프", "마트 포인트", "서점 포인트" };
		for (int i = 0; i < names.length; i++) NewWidgetProviderTest.myMembership(app, "m" + i, names[i], i * 100);

		Intent show = new Intent(app, NotifyService.class).setAction(NotifyService.REQUEST_TYPE).putExtra("event", NotifyService.REQ_SHOW_WIDGET);
		NotifyService service = Robolectric.buildService(NotifyService.class, show).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("올레 멤버십", firstCard(app));

		// 오른쪽 화살표를 누른 것처럼: 알림의 그 PendingIntent가 서비스에 보내는 인텐트
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, WidgetNotification.WIDGET_ID);
		View v = n.contentView.apply(app, new FrameLayout(app));
		v.findViewById(2131494513).performClick();
		Intent right = shadowOf(app).getNextStartedService();
		service.onStartCommand(right, 0, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("서점 포인트", firstCard(app));
	}
}
