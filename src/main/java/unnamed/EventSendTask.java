package unnamed;

import android.util.Log;

import com.telriza.nstracker.android.NSTrackManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 쌓인 이벤트(경로+쿼리)를 순서대로 트래커 서버에 GET 으로 보낸다. 실패하면 그 이벤트를 큐에
 * 남기고 멈춘다(다음 이벤트 때 다시 보낸다).
 */
public class EventSendTask implements Runnable {
	// 트래커 서버 (설정 "kt.tracker.host" 가 있으면 그 주소)
	public static String host = System.getProperty("kt.tracker.host", "http://tracker.example");

	@Override
	public void run() {
		while (true) {
			String path;
			synchronized (NSTrackManager.getSendLock()) {
				path = (String) NSTrackManager.getEventQueue().peek();
			}
			if (path == null) {
				return;
			}
			if (!send(host + path)) {
				return;
			}
			synchronized (NSTrackManager.getSendLock()) {
				NSTrackManager.getEventQueue().remove(path);
			}
		}
	}

	private boolean send(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				in.close();
			}
			return code < 500;
		} catch (Exception e) {
			Log.e("NST", "Fail to send event : " + e.getMessage());
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
