package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.telriza.nstracker.android.NSTrackManager;
import com.telriza.nstracker.android.ThreadCommand;

/**
 * Google 광고 ID 를 읽어 "GLAdvertisingID" 로 저장하고 NSTrackManager 에 넘긴다.
 */
public class AdvertisingIdCommand extends ThreadCommand {
	private final Context context;

	public AdvertisingIdCommand(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void doWork() {
		try {
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
			String advertisingId = info.getId();
			if (advertisingId != null && advertisingId.length() > 0) {
				PreferenceHelper.setPreference(context, "GLAdvertisingID", advertisingId);
				NSTrackManager.getInstance().setAdvertisingId(advertisingId);
			}
		} catch (Exception e) {
			Log.e("NST", "Fail to get advertising id : " + e.getMessage());
		}
	}
}
