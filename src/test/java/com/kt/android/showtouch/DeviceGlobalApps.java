package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

import standin.ApiServer;

/**
 * The app's GlobalApps on a device as Robolectric lacks it: an installed package always carries the
 * certificate it was signed with, so this one gives the test build a certificate of its own (not
 * the product's) before GlobalApps starts. robolectric.properties names it for every test.
 */
public class DeviceGlobalApps extends GlobalApps {

	/** A self-signed test certificate's bytes stand-in: any bytes make a distinct signature. */
	static final Signature TEST_SIGNATURE = new Signature("3082010a0282010100c0ffee");

	@Override
	public void onCreate() {
		forgetLocalBroadcasts();
		forgetRequestQueue();
		forgetAppStatics();
		apiPort();
		PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
		if (info != null && info.signatures == null) {
			info.signatures = new Signature[] { TEST_SIGNATURE };
		}
		super.onCreate();
	}

	/**
	 * Robolectric gives each test a new Application but keeps the support library's statics: the
	 * LocalBroadcastManager of an earlier test would still hold that test's receivers (a device
	 * starts every process with none), so each test starts with a new one.
	 */
	public static void forgetLocalBroadcasts() {
		forget(android.support.v4.content.LocalBroadcastManager.class, "mInstance");
	}

	/**
	 * Volley's queues (MocaVolley, MocaVolleyManager's SSL queue) outlive the test too: a reply an earlier test left undelivered
	 * keeps its URL marked in flight, and the queue then holds back every later request to that
	 * URL for good. A device starts every process with a new queue, so each test does.
	 */
	public static void forgetRequestQueue() {
		try {
			java.lang.reflect.Field field = com.kt.android.showtouch.manager.MocaVolley.class.getDeclaredField("initialized");
			field.setAccessible(true);
			if (field.getBoolean(null)) {
				com.kt.android.showtouch.manager.MocaVolley.getRequestQueue().stop();
			}
			field.setBoolean(null, false);
			// the one SSL queue (CLiPGetProtocol's, the data sync's emergency check) likewise
			java.lang.reflect.Field clip = com.kt.android.showtouch.manager.MocaVolleyManager.class.getDeclaredField("sslQueue");
			clip.setAccessible(true);
			if (clip.get(null) != null) ((com.android.volley.RequestQueue) clip.get(null)).stop();
			clip.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app's statics that a new process starts without: the singletons that keep an earlier
	 * test's settings, member and sync state (MocaConstants, MocaSharedPreference, DataSyncManager,
	 * MyShopUtil, the indoor positioning SDK's start and Wi-Fi scans, the location requests in
	 * flight), the around tab with its chosen category page, the mobile-card tab and the M-Tic screen of an earlier
	 * screen (AroundFragment, CardMobileCardFragment, MocaMticDetailFragment),
	 * the main screen that Loading2 keeps of itself and its pending-page marker (mPage), the flag a finished termination leaves to
	 * close its parent screen, and GlobalApps' flags and chosen tabs.
	 */
	static void forgetAppStatics() {
		Loading2._instance = null;
		Loading2.mPage = null;
		MocaConstants.NEED_CLOSE_PARENT_ACTIVITY = false;
		forget(MocaConstants.class, "instance");
		forget(com.kt.android.showtouch.util.MocaSharedPreference.class, "instance");
		forget(com.kt.android.showtouch.manager.DataSyncManager.class, "instance");
		forget(com.kt.android.showtouch.fragment.myshopdata.MyShopUtil.class, "instance");
		forget(com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment.class, "instance");
		com.kt.android.showtouch.fragment.newaround.AroundFragment.resetInstance();
		// 주변 탭의 고른 업종 페이지도 (앞선 테스트가 고른 페이지면 새 주변 화면의 목록이 그 페이지로 불려 전체 페이지가 빈다)
		com.kt.android.showtouch.fragment.newaround.AroundFragment.currentPosition = 0;
		com.kt.android.showtouch.fragment.newaround.AroundFragment.AROUND_IDX = 0;
		com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment.resetInstance();
		// 앞선 테스트의 비밀번호 화면도 (남아 있으면 앱 잠금이 잠금 화면을 열지 않는다)
		com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment.fragment = null;
		// GlobalApps 가 화면 사이에 두는 표시와 고른 탭도 (위젯 설정 화면이 남긴 isAccessWidget 이면 다음 테스트의 상세 화면에서 뒤로가 앱을 끝냈다)
		for (String flag : new String[] { "isPush", "isCardMobileCardDetailFragment", "isEventPopup", "isBCHostApduService", "isAccessWidget", "isAccessWidgetDetail",
				"isStampBack", "isReceiptAgree", "isReceiptAlarm" }) {
			forget(GlobalApps.class, flag, Boolean.FALSE);
		}
		GlobalApps.current_card_tab = 0;
		GlobalApps.current_coupon_tab = 0;
		// 실내 측위 SDK 는 프로세스마다 한 번 초기화되고 (전이 영역을 받아 온다), 위치 요청 표시와 Wi-Fi 스캔 관리자도 새로 시작한다
		forget(kr.ac.vallavo.isilab.kailos.KailosSdk.class, "initialized", Boolean.FALSE);
		forget(com.kt.android.showtouch.kailos.ClipKailosManager.class, "instance");
		com.kt.android.showtouch.util.GpsInfo.isRequest = false;
		com.kt.android.showtouch.util.GpsInfo.isRequestForKailos = false;
	}

	private static void forget(Class<?> type, String name) {
		forget(type, name, null);
	}

	private static void forget(Class<?> type, String name, Object value) {
		try {
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The state that the system keeps of a screen it rebuilds (rotation, process restore): saved,
	 * written to a Parcel and read back, so what cannot go into a Parcel fails here as on a device.
	 */
	public static Bundle savedState(Activity screen) {
		Bundle state = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(screen, state);
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		state = Bundle.CREATOR.createFromParcel(parcel);
		state.setClassLoader(screen.getClassLoader());
		return state;
	}

	/**
	 * The device holds a member, as the join screen leaves it: the customer id and phone number in
	 * TB_INFO, and MocaConstants reads them anew.
	 */
	public static void signIn(Context context, String custId, String phone) {
		InfoDbAdapter info = new InfoDbAdapter(context);
		info.open();
		InfoBean bean = info.getInfo();
		bean.setCustId(custId);
		bean.setPhoneNo(phone);
		info.updateInfo(bean);
		info.close();
		MocaConstants.getInstance(context).clearInstance();
	}

	/**
	 * The port where a test serves the API stand-in. Robolectric keeps one sandbox, statics and all,
	 * for the whole run, and MocaNetworkConstants reads the setting once: so the first test to load it
	 * fixes the hosts for all later ones. This sets the setting once per run and gives its port.
	 */
	public static int apiPort() {
		if (System.getProperty(ApiServer.PROPERTY) == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				System.setProperty(ApiServer.PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		String host = MocaNetworkConstants.WAPP_HOST_HTTP_NEW;
		return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
	}

	/** Runs the main looper (up to 1000 times, 10 ms apart: a loaded machine answers slowly) until done holds: background replies land on it. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The member of 01012345678 as the app holds it after its start: the server holds the given
	 * memberships (id, barcode pairs), MocaConstants the customer id, and the data sync has run.
	 */
	public static ApiServer.User syncedMember(ApiServer api, String... memberships) throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		ApiServer.User user = api.join("01012345678");
		for (int i = 0; i < memberships.length; i += 2) {
			api.addMembership(user, memberships[i], memberships[i + 1]);
		}
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		sync(app);
		return user;
	}

	/** The data sync the app runs as it starts, run again and waited for. */
	public static void sync(Context app) throws InterruptedException {
		DataSyncManager.getInstance(app).isSynced = false;
		((GlobalApps) app).ReloadDataSync();
		idleUntil(DeviceGlobalApps::synced);
	}

	/**
	 * Whether the app's data sync has ended. Read from the shared manager as it stands: each
	 * DataSyncManager.getInstance drops the listener that the sync ends with, so a wait that
	 * polled it changed the run it waited for.
	 */
	public static boolean synced() {
		DataSyncManager manager = org.robolectric.util.ReflectionHelpers.getStaticField(DataSyncManager.class, "instance");
		return manager != null && manager.isSynced;
	}
}
