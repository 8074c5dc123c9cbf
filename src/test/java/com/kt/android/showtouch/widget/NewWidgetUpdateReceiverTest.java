package com.kt.android.showtouch.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewWidgetProviderTest.Host.class)
public class NewWidgetUpdateReceiverTest extends WithApiServer {

	/** 위젯 새로고침: 서버에서 포인트를 받아 저장하고 위젯을 다시 그린다 */
	@Test
	public void membershipRefreshFetchesPointsAndRedraws() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		NewWidgetProviderTest.myMembership(app, "olleh", "올레 멤버십", 1100);
		Map<String, Object> my = new HashMap<String, Object>();
		my.put("memb_id", "olleh");
		my.put("usepoint", "2500");
		user.membs.put("olleh", my);

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(NewWidgetProvider_2x1.class, R.layout.tstoreshowtouchwidget_2x1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1,100P", point(widgets, id));

		app.sendBroadcast(new Intent(NewWidgetUpdateReceiver.UPDATE_MEMBERSHIP_POINT_ACTION));
		DeviceGlobalApps.idleUntil(() -> point(widgets, id).equals("2,500P"));
		assertEquals("2,500P", point(widgets, id));
	}

	private static String point(ShadowAppWidgetManager widgets, int id) {
		return ((TextView) widgets.getViewFor(id).findViewById(2131494217)).getText().toString();
	}
}
