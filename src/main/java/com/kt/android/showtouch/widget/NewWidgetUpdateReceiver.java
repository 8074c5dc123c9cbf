/*
 * Refreshes home-screen widgets on request. Either widget-update action re-runs onUpdate for each
 * of the four widget sizes that has placed instances, then refreshes the notification widget on
 * API 17+. The membership-point action first broadcasts a wait action, then starts an all_point
 * request whose reply goes to PointApiHandler. A null or unknown action is ignored.
 */
package com.kt.android.showtouch.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.kt.android.showtouch.api.bean.ApiAllPointBean;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.PointApiHandler;

public class NewWidgetUpdateReceiver extends BroadcastReceiver {

	public final String TAG = NewWidgetUpdateReceiver.class.getSimpleName();

	public final static String UPDATE_WIDGET_ACTION = "com.kt.android.showtouch.receiver.UPDATE_WIDGET";
	/**
	 * Handled exactly like UPDATE_WIDGET_ACTION.
	 */
	public final static String UPDATE_WIDGET_OLLEH_ACTION = "com.kt.ollehmywallet.receiver.UPDATE_WIDGET";

	public final static String UPDATE_MEMBERSHIP_POINT_ACTION = "com.kt.android.showtouch.receiver.UPDATE_MEMBERSHIP_WIDGET";

	/**
	 * Broadcast before the point request, and only to receivers holding the MOCA_BROADCAST
	 * permission.
	 */
	public final static String UPDATE_WAIT_ACTION = "com.kt.android.showtouch.receiver.UPDATE_WAIT_WIDGET";

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (action != null) {
			Log.d(TAG, "[onReceive] action = " + action);

			if (action.equals(UPDATE_WIDGET_ACTION) || action.equals(UPDATE_WIDGET_OLLEH_ACTION)) {
				updateAllWidgets(context);
			} else if (action.equals(UPDATE_MEMBERSHIP_POINT_ACTION)) {
				updateMembershipPoint(context);
			}
		}

	}

	private void updateAllWidgets(Context context) {

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NewWidgetProvider_2x1.class));

		// A size with no placed widgets yields an empty array and is skipped.
		if (widgetIds != null && widgetIds.length > 0) {
			// onUpdate is called directly on a new provider instance instead of through a system
			// broadcast, then isUpdate is reset.
			NewWidgetProvider_2x1 widget = new NewWidgetProvider_2x1();
			widget.onUpdate(context, appWidgetManager, widgetIds);
			NewWidgetProvider_2x1.isUpdate = false;
		}

		widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NewWidgetProvider_3x1.class));

		if (widgetIds != null && widgetIds.length > 0) {
			NewWidgetProvider_3x1 widget = new NewWidgetProvider_3x1();
			widget.onUpdate(context, appWidgetManager, widgetIds);
			NewWidgetProvider_3x1.isUpdate = false;
		}

		widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NewWidgetProvider_4x1.class));
		if (widgetIds != null && widgetIds.length > 0) {
			NewWidgetProvider_4x1 widget = new NewWidgetProvider_4x1();
			widget.onUpdate(context, appWidgetManager, widgetIds);
			NewWidgetProvider_4x1.isUpdate = false;
		}

		widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NewWidgetProvider_5x2.class));
		if (widgetIds != null && widgetIds.length > 0) {
			NewWidgetProvider_5x2 widget = new NewWidgetProvider_5x2();
			widget.onUpdate(context, appWidgetManager, widgetIds);
			NewWidgetProvider_5x2.isUpdate = false;
		}

		// The notification widget is refreshed only on API 17 or later and only while it is
		// showing.
		if (Build.VERSION.SDK_INT >= 17 && WidgetNotification.isShowingWidget(context)) {
			WidgetNotification.updateWidgetFromUI(context);
		}

	}

	private void updateMembershipPoint(Context context) {

		Log.d(TAG, "[updateMyMemebershipPoint] Called");

		// The response is delivered to a PointApiHandler built with this receiver, the context and
		// ApiAllPointBean.class.
		MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(new PointApiHandler(this, context, ApiAllPointBean.class)));

		MocaConstants constants = MocaConstants.getInstance(context);
		try {
			context.sendBroadcast(new Intent(UPDATE_WAIT_ACTION), "com.kt.android.showtouch.MOCA_BROADCAST");
			// cust_id is the trimmed AES256Cipher output for CUST_ID. Any exception, including
			// from the cipher, is only logged and the request is not sent, but the wait broadcast
			// has already gone out.
			manager.setApiUri("/wallets/all_point.php").appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID).trim()).readEnCustId();
		} catch (Exception e) {
			Log.e(TAG, "[updateMyMemebershipPoint] Exception " + e);
		}
	}

}
