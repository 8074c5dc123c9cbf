package com.kt.beacon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.evrilio.decryption.DecryptionTest;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.listener.BeaconListener;
import com.kt.beacon.settings.Preference;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeaconScanTaskTest {

	/** 등록된 UUID 의 가까운 비콘은 진입(onBeaconUpdated)으로, 먼 비콘과 모르는 UUID 는 버려진다. */
	@Test
	public void nearRegisteredBeaconEntersAndOthersAreDropped() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<String> uuids = new ArrayList<String>();
		uuids.add("11112222333344445555666677778888");
		Preference.setSettings_beacon_uuid_list(app, uuids);
		BeaconState.rssiThreashold = 85;

		final ArrayList<String> entered = new ArrayList<String>();
		GIGABeaconManager manager = GIGABeaconManager.getInstance();
		manager.setContext(app);
		manager.setLeaveCheckEnabled(false);
		manager.setListener(new BeaconListener() {
			public void onBeaconFound(DataBeacon b) {}
			public void onBeaconRanged(DataBeacon b, DataBeacon.RANGE r) {}
			public void onBeaconRangeChanged(DataBeacon b, DataBeacon.RANGE r) {}
			public void onBeaconLost(DataBeacon b) {}
			public void onBeaconUpdated(DataBeacon b) {
				entered.add(b.getMajor() + "/" + b.getMinor());
			}
			public void onLocationUpdate(double latitude, double longitude) {}
			public void onStateChanged(int code) {}
			public void onError(int errorCode) {}
		});
		manager.initialize(new Handler(Looper.getMainLooper()));
		manager.scanStarted = true;
		GIGABeaconManager.skipScan = false;
		DataListBeacon.getInstance(app).clear();

		try {
			scan(manager, "11112222333344445555666677778888", 7, 42, -60);
			scan(manager, "11112222333344445555666677778888", 7, 43, -95);
			scan(manager, "99992222333344445555666677778888", 7, 44, -50);
			shadowOf(Looper.getMainLooper()).idle();
			// initialize 가 처음 만드는 복호화기(Decryption.getInstance)는 시간 서버(NTP)에 묻고 답을 메인 루퍼로 받는다: 그 답까지
			DecryptionTest.untilTimeServerAnswered(manager.decryption);
		} finally {
			// 뒤의 테스트에 본 비콘 목록과 리스너를 남기지 않는다
			DataListBeacon.getInstance(app).clear();
			GIGABeaconManager.reset();
		}

		assertEquals("[7/42]", entered.toString());
	}

	/** 들어왔다고 알린 두 비콘이 함께 사라지면, 스캔 주기마다 떠남을 세어 둘 다 떠남(onBeaconLost)으로 알린다: 앞의 것이 빠져도 뒤의 것을 건너뛰지 않는다. */
	@Test
	public void enteredBeaconsThatVanishAreBothLost() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<String> uuids = new ArrayList<String>();
		uuids.add("11112222333344445555666677778888");
		Preference.setSettings_beacon_uuid_list(app, uuids);
		BeaconState.rssiThreashold = 85;
		long scanPeriod = BeaconState.gpsIntervalMs;
		// 떠남 판단 시간(주기 - 1초)이 지난 것으로 본다
		BeaconState.gpsIntervalMs = 0;

		final ArrayList<String> entered = new ArrayList<String>();
		final ArrayList<String> lost = new ArrayList<String>();
		GIGABeaconManager manager = GIGABeaconManager.getInstance();
		manager.setContext(app);
		manager.setLeaveCheckEnabled(true);
		manager.setLeaveNotify(true);
		manager.setListener(new BeaconListener() {
			public void onBeaconFound(DataBeacon b) {}
			public void onBeaconRanged(DataBeacon b, DataBeacon.RANGE r) {}
			public void onBeaconRangeChanged(DataBeacon b, DataBeacon.RANGE r) {}
			public void onBeaconLost(DataBeacon b) {
				lost.add(b.getMajor() + "/" + b.getMinor());
			}
			public void onBeaconUpdated(DataBeacon b) {
				entered.add(b.getMajor() + "/" + b.getMinor());
			}
			public void onLocationUpdate(double latitude, double longitude) {}
			public void onStateChanged(int code) {}
			public void onError(int errorCode) {}
		});
		manager.initialize(new Handler(Looper.getMainLooper()));
		manager.scanStarted = true;
		GIGABeaconManager.skipScan = false;
		DataListBeacon.getInstance(app).clear();
		DataListBeacon.getInstance(app).tempDatas.clear();

		try {
			// 스캔 주기마다 하나씩 잡혀 들어옴을 알리고, 그 뒤 네 주기 동안 아무것도 잡히지 않는다
			for (int minor = 42; minor <= 43; minor++) {
				scan(manager, "11112222333344445555666677778888", 7, minor, -60);
				shadowOf(Looper.getMainLooper()).idle();
				manager.scanStop(false);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (int i = 0; i < 4; i++) {
				manager.scanStop(false);
				shadowOf(Looper.getMainLooper()).idle();
			}
			DecryptionTest.untilTimeServerAnswered(manager.decryption);
		} finally {
			BeaconState.gpsIntervalMs = scanPeriod;
			DataListBeacon.getInstance(app).clear();
			DataListBeacon.getInstance(app).tempDatas.clear();
			GIGABeaconManager.reset();
		}

		assertEquals("[7/42, 7/43]", entered.toString());
		assertEquals("[7/42, 7/43]", lost.toString());
	}

	// iBeacon 광고: 9~24 UUID, 25~26 major, 27~28 minor, 29 tx power
	private static void scan(GIGABeaconManager manager, String uuid, int major, int minor, int rssi) {
		byte[] record = new byte[31];
		for (int i = 0; i < 16; i++) {
			record[9 + i] = (byte) Integer.parseInt(uuid.substring(i * 2, i * 2 + 2), 16);
		}
		record[25] = (byte) (major >> 8);
		record[26] = (byte) major;
		record[27] = (byte) (minor >> 8);
		record[28] = (byte) minor;
		record[29] = (byte) -59;
		new BeaconScanTask(manager, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), rssi, record).scanBeacon();
	}
}
