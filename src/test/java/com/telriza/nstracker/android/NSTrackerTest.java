package com.telriza.nstracker.android;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.TrackerServer;
import unnamed.EventSendTask;
import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NSTrackerTest {

	/** 이벤트 추적: trackEvent 가 큐에 쌓인 뒤 트래커 서버(대역)로 전송된다. */
	@Test
	public void trackedEventReachesTheTrackerHost() throws Exception {
		TrackerServer tracker = new TrackerServer();
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", tracker);
		server.start();
		// 앞선 테스트(앱 시작)가 보내지 못하고 큐에 남긴 이벤트를 비운다.
		NSTrackManager.getEventQueue().clear();
		NSTrackManager.setSendPaused(false);
		String host = EventSendTask.host;
		EventSendTask.host = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			NSTrackManager.getInstance().getTracker(RuntimeEnvironment.getApplication(), "APP01").trackEvent("join");
			// 트래커를 만들며 시작한 광고 ID 스레드(AdvertisingIdCommand)가 그 ID 를 설정에 적을 때까지도
			for (int i = 0; i < 150 && (firstEvent(tracker) == null || PreferenceHelper.getPreference(RuntimeEnvironment.getApplication(), "GLAdvertisingID").isEmpty()); i++) {
				Thread.sleep(100);
			}
		} finally {
			EventSendTask.host = host;
			server.stop(0);
		}
		String hit = firstEvent(tracker);
		assertTrue(String.valueOf(tracker.events), hit != null && hit.startsWith("/event?") && hit.contains("join"));
	}

	/** 이 테스트의 앱(APP01) 첫 전송. 앞선 테스트의 앱이 1초 뒤로 미뤄 둔 추적은 건너뛴다. */
	private static String firstEvent(TrackerServer tracker) {
		for (int i = 0; i < tracker.events.size(); i++) {
			if (tracker.events.get(i).contains("appid=APP01&")) return tracker.events.get(i);
		}
		return null;
	}
}
