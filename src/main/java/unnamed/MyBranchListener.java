/*
 * Parses the my-branch JSON response into the notification's branch items and rebuilds the
 * notification. A non-OK retcode schedules a delayed retry instead. The branch item list belongs
 * to WidgetNotification and is refilled in place, so it is cleared before new items are added.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.kt.android.showtouch.widget_notification.NotificationItem;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBranchListener implements Response.Listener<JSONObject> {

	final WidgetNotification notification;

	public MyBranchListener(WidgetNotification widgetNotification) {
		notification = widgetNotification;
	}

	@Override
	public void onResponse(JSONObject arg0) {
		handleMyBranchResponse(arg0);
	}

	public void handleMyBranchResponse(final JSONObject response) {
		try {
			Log.d(WidgetNotification.getTag(), "[getMyBranch] response:"
					+ response.toString());
			String retcode = response.getString("retcode");
			String shopId = "";
			// Only an OK retcode goes on. A missing retcode key makes getString throw, and the
			// catch only logs it, so no retry is scheduled.
			if (retcode != null && retcode.equals("OK")) {
				JSONObject data = response.getJSONObject("data");
				JSONArray my_shop_list = data.getJSONArray("my_shop_list");
				// An OK response with an empty shop list leaves the current items and the
				// notification as they are.
				if (my_shop_list != null && my_shop_list.length() > 0) {
					WidgetNotification.getBranchItems(notification).clear();

					// 최대 5개 까지만 보여지는 데 그 이상인 경우를 체크하여 5개로 제한한다.
					int size = my_shop_list.length() > 5 ? 5
							: my_shop_list.length();
					// The limit counts entries read, not items kept. With five entries where the
					// second repeats the first, four items are added.
					for (int i = 0; i < size; i++) {
						JSONObject shop = my_shop_list.getJSONObject(i);
						// shopId holds the previous entry's id, so only consecutive repeats are
						// skipped. Ids A, A, B give A and B, while A, B, A give all three.
						if (null != shop.getString("shop_id")
								&& !shopId.equals(shop.getString("shop_id"))) {
							NotificationItem item = new NotificationItem(
									shop.getString("shop_id"),
									shop.getString("image_host"),
									shop.getString("image_url"),
									shop.getString("shop_nm"),
									(null != shop.getString("rcmd_yn") && shop
											.getString("rcmd_yn")
											.equalsIgnoreCase("Y")) ? true
											: false);

							item.setCategory(shop.getString("category"));
							WidgetNotification.getBranchItems(notification).add(item);
						}
						shopId = shop.getString("shop_id");
					}

					// The notification is rebuilt once, after all items are added, reusing the
					// current credit items and both indexes.
					WidgetNotification.buildNotification(notification,
							WidgetNotification.getContext(notification),
							WidgetNotification.getBranchItems(notification),
							WidgetNotification.getCreditItems(notification),
							WidgetNotification.getBranchIndex(notification),
							WidgetNotification.getCreditIndex(notification));
				}
			} else {
				Message msg = WidgetNotification.getHandler(notification).obtainMessage(0,
						WidgetNotification.getContext(notification));
				WidgetNotification.getHandler(notification).sendMessageDelayed(msg, 10000L);
			}
		} catch (Exception e) {
			Log.e(WidgetNotification.getTag(), "[getMyBranch] Exception " + e);
		}
	}

}
