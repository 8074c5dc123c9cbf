package unnamed;

import android.content.Context;

import com.evrilio.decryption.Decryption;
import com.evrilio.decryption.TimeCallback;

/**
 * NTP 결과를 Decryption 에 반영한다. 성공하면 단말 시간과의 차를 저장하고, 실패하면
 * 저장된 차(있으면) 또는 단말 시간으로 복호화한다.
 */
public class NtpSyncListener implements TimeCallback {
	final Decryption decryption;
	private final long requestTime;
	private final Context context;

	public NtpSyncListener(Decryption decryption, long requestTime, Context context) {
		this.decryption = decryption;
		this.requestTime = requestTime;
		this.context = context;
	}

	@Override
	public void onTimeReceived(Long ntpTime) {
		if (ntpTime != null) {
			long now = System.currentTimeMillis();
			decryption.timeOffset = ntpTime - now;
			decryption.synced = true;
			decryption.ntpState = Decryption.NTP_SYNC_SUCCESS_OR_USE_SAVED;
			SavedTimeStore.write(context, now + "," + decryption.timeOffset);
		} else if (decryption.synced) {
			decryption.ntpState = Decryption.NTP_SYNC_FAIL_USE_SAVED;
		} else {
			decryption.timeOffset = 0;
			decryption.ntpState = Decryption.NTP_TIMEOUT_USE_DEVICE;
		}
	}
}
