/*
 * Shows a notification for a status request. Type 1 builds it from the StatusResponse result, type
 * 2 falls back to the default notification, and any other type shows nothing. Holds no state.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.StatusResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.utils.NotificationUtils;

public class NotificationResultListener implements BaseRequest.ResultListener {
	
	public NotificationResultListener() {
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		if (type == 1) {
			StatusResponse dataStatus = (StatusResponse) request.getResult();
			NotificationUtils.showStatusNotification(context, dataStatus,
					NotificationUtils.getInstance());
		} else if (type == 2) {
			NotificationUtils.showDefaultNotification(context, NotificationUtils.getInstance());
		}
	}
}
