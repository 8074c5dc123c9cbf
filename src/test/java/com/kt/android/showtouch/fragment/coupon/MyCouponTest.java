package com.kt.android.showtouch.fragment.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.SyncCpnListBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.db.adapter.DataSyncDbAdapter;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

	/** 받은 쿠폰 하나를 앱의 동기화 어댑터로 넣는다 */
	static void myCoupon(Application app, String id, String name) {
		Gson gson = new Gson();
		DataSyncDbAdapter db = new DataSyncDbAdapter(app);
		db.open();
		db.update(gson.fromJson("{cpn_id:'" + id + "',memb_id:'cafe01',name:'" + name + "',use_name:'" + name
				+ "',main_display:'Y',usim_mode:'N',sday:'20160101',eday:'20991231'}", SyncCpnListBean.class));
		db.update(gson.fromJson("{cpn_id:'" + id + "',memb_id:'cafe01',barcode:'1000001100',sday:'20160101',eday:'20991231'}", SyncMyCpnBean.class));
		db.close();
	}

	/** 받은 쿠폰 하나(아메리카노 1+1)가 있는 회원의 내 쿠폰 화면(FLAG 19)을 연다 */
	static Activity myCouponsWithOneCoupon() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg("C1000001");
		myCoupon(app, "c100", "아메리카노 1+1");
		return Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 19)).setup().get();
	}

	@Test
	public void savedCouponShowsInMyCoupons() throws Exception {
		Activity a = myCouponsWithOneCoupon();
		String shown = "";
		for (int i = 0; i < 300 && !shown.contains("아메리카노 1+1"); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			shown = MainMembershipTest.texts(a.getWindow().getDecorView());
		}
		assertTrue(shown, shown.contains("아메리카노 1+1"));
		WithApiServer.settle();
	}

	/** 내 쿠폰 줄을 길게 누르면 편집 화면(FLAG 59)만 열리고, 손을 떼도 쿠폰 상세가 함께 열리지 않는다 */
	@Test
	public void longPressOnMyCouponOpensOnlyTheEditScreen() throws Exception {
		Activity a = myCouponsWithOneCoupon();
		ListView list = (ListView) a.findViewById(R.id.listview);
		DeviceGlobalApps.idleUntil(() -> list.getChildCount() > 0);
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		View row = list.getChildAt(list.getChildCount() - 1);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		String flags = "";
		for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null;) flags += next.getIntExtra("FLAG", 0) + " ";
		assertEquals("59 ", flags);
		WithApiServer.settle();
	}

	/** 연결이 없을 때 누른 새로고침은 아무것도 보내지 않고, 연결된 뒤 다시 누르면 동기화를 보낸다 */
	@Test
	public void refreshTappedOfflineThenOnlineSyncs() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 19)).setup().get();
		int[] syncs = new int[1];
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				syncs[0]++;
			}
		}, new IntentFilter("DATA_SYNC"));
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		a.findViewById(R.id.button_moca_actionbar_mid).performClick();
		shadowOf(cm).setActiveNetworkInfo(online);
		a.findViewById(R.id.button_moca_actionbar_mid).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, syncs[0]);
	}

	/** 온라인 새로고침의 진행 표시는 동기화가 끝나면 닫힌다 */
	@Test
	public void refreshProgressClosesWhenTheSyncEnds() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
			DeviceGlobalApps.signIn(app, api.join("01012345678").custId, "01012345678");
			Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class)).setup();
			Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 19)).setup().get();
			a.findViewById(R.id.button_moca_actionbar_mid).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			DeviceGlobalApps.idleUntil(() -> Loading2.mPage == null && DeviceGlobalApps.synced());
			assertFalse(progress.isShowing());
		} finally {
			api.stop();
			WithApiServer.stopDeviceChecks();
		}
	}

	/** 편집 화면에서 쿠폰을 지우면 서버에 지우기를 보내고, 서버가 받아들이면 내 쿠폰에서도 빠진다 */
	@Test
	public void myCouponDeletedThroughServer() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
			ApiServer.User user = api.join("01012345678");
			user.cpns.put("c100", new HashMap<String, Object>(api.coupons.get("c100")));
			MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
			myCoupon(app, "c100", "아메리카노 1+1");

			Activity a = Robolectric.buildActivity(MocaActivity.class,
					new Intent(app, MocaActivity.class).putExtra("FLAG", 59).putExtra("EDIT", true)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = (ListView) a.findViewById(R.id.coupon_edit_list);
			DeviceGlobalApps.idleUntil(() -> !(list.getAdapter() == null || list.getAdapter().getCount() == 0));
			list.getAdapter().getView(0, null, list).findViewById(R.id.microCardDragHandle).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
			DeviceGlobalApps.idleUntil(() -> !(user.cpns.containsKey("c100") | myCouponIds(app).contains("c100")));
			assertFalse(user.cpns.containsKey("c100"));
			assertFalse(myCouponIds(app).contains("c100"));
		} finally {
			api.stop();
		}
	}

	static String myCouponIds(Application app) {
		CpnDbAdapter db = new CpnDbAdapter(app);
		db.open();
		String ids = "";
		for (Object c : db.getMyCpn()) ids += ((com.kt.android.showtouch.db.bean.CpnListBean) c).getCpn_id() + ",";
		db.close();
		return ids;
	}

	/** 매장 쿠폰 상세에서 쿠폰을 받으면 서버에 저장되고, 다음 동기화 뒤 내 쿠폰에 나온다 */
	@Test
	public void shopCouponDownloadedShowsInMyCoupons() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
			// 쿠폰 브랜드의 멤버십은 이미 내 것 (아니면 앱이 멤버십 등록부터 묻는다): 동기화로 들어온다
			ApiServer.User user = CouponScreensTest.synced(api);

			Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 101)
					.putExtra("ID", "s01").putExtra("TITLE", "카페 스탬프").putExtra("CATEGORY", "02")).setup().get();
			ListView list = null;
			for (int i = 0; i < 300 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				list = (ListView) a.findViewById(R.id.coup_detail_tab1_list);
			}
			clickTagged(list.getAdapter().getView(0, null, list));
			DeviceGlobalApps.idleUntil(() -> myCouponIds(app).contains("c100"));
			assertTrue(user.cpns.containsKey("c100"));
			assertTrue(myCouponIds(app).contains("c100"));
			WithApiServer.settle();
		} finally {
			api.stop();
		}
	}

	/** 매장 쿠폰 상세를 매장 정보·메뉴 탭에서 시스템이 다시 만들어도(회전, 프로세스 복원) 다시 여는 화면이 멈추지 않는다 */
	@Test
	public void shopCouponDetailTabsSurviveTheScreenBeingRebuilt() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
			CouponScreensTest.synced(api);
			Intent shop = new Intent(app, MocaActivity.class).putExtra("FLAG", 101).putExtra("ID", "s01").putExtra("TITLE", "카페 스탬프").putExtra("CATEGORY", "02");
			MocaActivity a = Robolectric.buildActivity(MocaActivity.class, shop).setup().get();
			WithApiServer.settle();
			java.util.List<android.os.Bundle> states = new java.util.ArrayList<>();
			for (int tab : new int[] { R.id.btnTap02, R.id.btnTap03 }) {
				a.findViewById(tab).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				states.add(DeviceGlobalApps.savedState(a));
			}
			// 다시 만든 화면이 시작하며(onStart) 보던 탭을 되살린다
			for (android.os.Bundle state : states) {
				MocaActivity again = Robolectric.buildActivity(MocaActivity.class, shop).create(state).start().get();
				assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity) instanceof CouponDetailActivity);
			}
		} finally {
			api.stop();
		}
	}

	/** 행에서 위치 태그를 단 단추(받기)를 누른다 */
	static boolean clickTagged(View v) {
		if (v.getTag(2131231534) != null) return v.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (clickTagged(((ViewGroup) v).getChildAt(i))) return true;
		}
		return false;
	}
}
