package unnamed;

import android.os.AsyncTask;

import com.evrilio.decryption.NtpClient;
import com.evrilio.decryption.TimeCallback;

/**
 * NTP 서버(UDP 123)에 시간을 묻는다. 결과(보정된 현재 시각 ms, 실패 시 null)는 listener 로 간다.
 */
public class NtpSyncTask extends AsyncTask<Void, Void, Long> {
	public TimeCallback listener;

	@Override
	protected Long doInBackground(Void... params) {
		// NTP 서버 주소 (설정 "kt.ntp.host" 가 있으면 그 주소, "호스트:포트" 면 그 포트)
		String[] host = System.getProperty("kt.ntp.host", "ntp.example").split(":");
		NtpClient client = new NtpClient();
		if (client.requestTime(host[0], host.length > 1 ? Integer.parseInt(host[1]) : 123)) {
			return client.offset;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Long ntpTime) {
		if (listener != null) {
			listener.onTimeReceived(ntpTime);
		}
	}
}
