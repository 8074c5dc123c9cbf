package kr.ac.vallavo.isilab.kailos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashMap;

import kr.ac.vallavo.isilab.kailos.internal.models.KailosRequest;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosResponse;
import kr.ac.vallavo.isilab.kailos.internal.models.TransitionArea;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager;
import kr.ac.vallavo.isilab.kailos.internal.utils.TAUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;

import standin.KailosServer;

import unnamed.TAUpdateListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViterbiServerTest {

	/**
	 * 서버에서 받은 전이 영역으로 응답을 분류한다: 실내 위치가 없고 GPS 가 영역 안이면
	 * IN_SERVICE_BOUNDARY, 밖이면 OUTDOOR, 실내 위치가 있으면 IN_SERVICE_BUILDING. 오류는 onFail.
	 */
	@Test
	public void classifiesRepliesAgainstTransitionAreas() throws Exception {
		TAUtils.context = RuntimeEnvironment.getApplication();
		final ArrayList<String> updates = new ArrayList<String>();
		new TAUpdateListener(new TAManager.UpdateCallback() {
			@Override
			public void onSuccess(HashMap<String, TransitionArea> tas) {
				updates.add(tas.get("ta1").getBuildingId());
			}

			@Override
			public void onFail(KailosException e) {
				updates.add("fail");
			}
		}).onCompleted(new KailosResponse(null,
				"[{\"id\":\"ta1\",\"building_id\":\"B100\",\"polygon\":[[127.0,37.0],[127.01,37.0],[127.01,37.01],[127.0,37.01]]}]", null));
		assertEquals("[B100]", updates.toString());

		final ArrayList<String> results = new ArrayList<String>();
		ViterbiServer server = new ViterbiServer();
		server.registerLocationListener(new KailosLocationListener() {
			@Override
			public void onFail(KailosException e) {
				results.add("FAIL");
			}

			@Override
			public void onReceivedLocation(LocationResultType type, KailosLocation location) {
				results.add(type.name());
			}
		});

		server.onCompleted(reply("", gps(127.005, 37.005)));
		server.onCompleted(reply("", gps(126.9, 37.5)));
		server.onCompleted(reply("{\"bd\":\"B100\",\"floorID\":\"F1\",\"level\":\"1\",\"err\":2.5,\"lnglat\":{\"coordinate\":[127.005,37.005]}}", null));
		server.onCompleted(new KailosResponse(null, null, new KailosException("down")));
		assertEquals(4, results.size());
		assertEquals("IN_SERVICE_BOUNDARY", results.get(0));
		assertEquals("OUTDOOR", results.get(1));
		assertEquals("IN_SERVICE_BUILDING", results.get(2));
		assertEquals("FAIL", results.get(3));
		assertEquals("B100", server.getBuildingIdIfInServiceBoundary(gps(127.005, 37.005)));
		assertNull(server.getBuildingIdIfInServiceBoundary(gps(126.9, 37.5)));
	}

	/** 초기화가 전이 영역을 받아 오고, Wi-Fi 스캔으로 요청한 위치가 서버(대역)의 건물·층으로 돌아온다. */
	@Test
	public void initializesAndLocatesThroughTheServer() throws Exception {
		HttpServer server = KailosServer.start(0);
		System.setProperty("kt.kailos.host", "http://127.0.0.1:" + server.getAddress().getPort());
		final ArrayList<String> results = new ArrayList<String>();
		try {
			KailosSdk.sdkInitialize(RuntimeEnvironment.getApplication());
			for (int i = 0; i < 300 && TAManager.getTA(gps(126.9710, 37.5550)) == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			ViterbiServer viterbi = new ViterbiServer();
			viterbi.registerLocationListener(new KailosLocationListener() {
				@Override
				public void onFail(KailosException e) {
					results.add("FAIL " + e.getMessage());
				}

				@Override
				public void onReceivedLocation(LocationResultType type, KailosLocation location) {
					results.add(type.name() + " " + location.getBuildingId() + " " + location.getFloorId());
				}
			});
			ArrayList<ScanResult> scans = new ArrayList<ScanResult>();
			scans.add(ShadowScanResult.newInstance("ap1", "00:11:22:33:44:01", "", -73, 2412));
			scans.add(ShadowScanResult.newInstance("ap2", "00:11:22:33:44:02", "", -50, 2437));
			viterbi.requestLocation(scans);
			for (int i = 0; i < 300 && results.isEmpty(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			System.clearProperty("kt.kailos.host");
			server.stop(0);
		}
		assertEquals("[IN_SERVICE_BOUNDARY B100 F1]", results.toString());
	}

	private static KailosResponse reply(String body, Location gps) {
		KailosRequest request = KailosRequest.createPostRequest("http://localhost/api/location", "{}", false);
		request.setExtra(new KailosRequest.Extra(new ArrayList<ScanResult>(), gps));
		return new KailosResponse(request, body, null);
	}

	private static Location gps(double longitude, double latitude) {
		Location location = new Location("gps");
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		return location;
	}
}
