package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.adapter.DataSyncDbAdapter;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MD5HashManager;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;

import standin.ApiServer;

/** 설정 메뉴의 화면들: 버전 정보(15), 더보기(107), 개인정보(11, 44), 앱 추천(17), 내 포인트(5), 멤버십 관리(6) */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingJobsTest extends WithApiServer {
	private static Application app() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		return app;
	}

	private static MocaActivity open(Intent intent) {
		return Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
	}

	private static ApiServer.User member(Application app, String phone) {
		ApiServer.User user = api.join(phone);
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
		return user;
	}

	@Test
	public void versionInfoOffersTheUpdateWhenTheSyncedVersionIsNewer() throws Exception {
		Application app = app();
		// 동기화가 받아 둔 최신 버전
		SyncStartBean start = new SyncStartBean();
		start.setVersion("5.99.99");
		DataSyncDbAdapter db = new DataSyncDbAdapter(app);
		db.open();
		db.update(start);
		db.close();
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 15));
		assertEquals("V 5.99.99", ((TextView) a.findViewById(R.id.moca_user_info_latest_version)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.moca_user_info_download_container).getVisibility());
		a.findViewById(R.id.moca_common_update_button).performClick();
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreSettingsRowsOpenTheirScreens() throws Exception {
		Application app = app();
		member(app, "01020203030");
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 107));
		// 줄마다 이름이 보인다
		ViewGroup row = (ViewGroup) a.findViewById(R.id.second_menu_layout);
		assertTrue(row.isShown() && row.getHeight() > 0);
		assertEquals(app.getString(R.string.more_menu_user_card), ((TextView) row.getChildAt(0)).getText().toString());
		row.performClick();
		assertEquals(7, shadowOf(a).getNextStartedActivity().getIntExtra("FLAG", -1));
		// 정회원은 인증 창 없이 개인정보(11)로
		a.findViewById(R.id.first_menu_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(11, shadowOf(a).getNextStartedActivity().getIntExtra("FLAG", -1));
	}

	@Test
	public void personalInfoOpensTheAgreementAndExistInfoRegistersWithTheServer() throws Exception {
		Application app = app();
		ApiServer.User user = member(app, "01040405050");
		MocaActivity info = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 11));
		info.findViewById(R.id.relativeLayout_setting_user_agree).performClick();
		Intent agree = shadowOf(info).getNextStartedActivity();
		assertEquals(18, agree.getIntExtra("FLAG", -1));
		assertEquals(MocaNetworkConstants.Url.USER_AGREE, agree.getStringExtra("URL"));

		// 기존 정보 등록(44)
		Intent next = new Intent(app, MocaActivity.class).putExtra("FLAG", 44);
		MocaActivity a = open(next);
		((EditText) a.findViewById(R.id.nameField)).setText("홍길동");
		((EditText) a.findViewById(R.id.resnoField)).setText("9001011");
		((EditText) a.findViewById(R.id.phoneField)).setText(user.phone);
		a.findViewById(R.id.btnFooterOne).performClick();
		for (int i = 0; i < 300 && !a.isFinishing(); i++) idle();
		assertTrue(a.isFinishing());
		assertEquals("홍길동", user.name);
		assertEquals("9001011", user.resno);
	}

	/** 개인정보 설정(11)의 정보 수정 줄: 비밀번호가 없으면 물어서 새 비밀번호를 받고(1002, 401), 그 해시를 남긴 뒤 정보 수정 페이지(18)를 연다 */
	@Test
	public void modifyInfoSetsAPasswordFirst() throws Exception {
		Application app = app();
		member(app, "01030304040");
		MocaActivity info = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 11));
		View row = info.findViewById(R.id.relativeLayout_setting_password);
		assertTrue(row.isShown() && row.getHeight() > 0);
		row.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent password = shadowOf(info).getNextStartedActivity();
		assertEquals(1002, password.getIntExtra("FLAG", -1));
		assertEquals(401, password.getIntExtra("INTENT_KEY_PWD_ACTIONTYPE", -1));
		shadowOf(info).receiveResult(password, Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_NEW_PWD", "24681357"));
		assertEquals(new MD5HashManager("24681357").computeMD5Hash(), SettingDbAdapterUtil.getSettings(app).getPassword());
		Intent modify = shadowOf(info).getNextStartedActivity();
		assertEquals(18, modify.getIntExtra("FLAG", -1));
		assertEquals(MocaNetworkConstants.Url.MODIFY_INFO, modify.getStringExtra("URL"));
	}

	/** 앱 추천하기(17)의 문자 줄: 추천 문구와 주소를 기본 문자 앱에 넘긴다 */
	@Test
	public void recommendBySmsHandsTheTextToTheMessagingApp() throws Exception {
		Application app = app();
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 17));
		ViewGroup row = (ViewGroup) a.findViewById(R.id.moca_user_info_message_container);
		assertTrue(row.isShown() && row.getHeight() > 0);
		assertEquals(app.getString(R.string.recommend_sms_label), ((TextView) row.getChildAt(0)).getText().toString());
		row.performClick();
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(app.getString(R.string.recommend_body_app)) && text.endsWith("/web/clip.html"));
	}

	@Test
	public void pointTabListsEveryMembershipsPoints() throws Exception {
		Application app = app();
		ApiServer.User user = member(app, "01060607070");
		api.addMembership(user, "olleh", "1111222233334444");
		api.addMembership(user, "mart01", "5555666677778888");
		// 앱 시작의 동기화가 멤버십을 기기 DB 에 둔다
		DataSyncManager.getInstance(app).isSynced = false;
		((GlobalApps) app).ReloadDataSync();
		for (int i = 0; i < 300 && !DeviceGlobalApps.synced(); i++) idle();
		// 내 포인트는 메인 화면(Loading2)의 메뉴에서 열리고, 목록은 그 화면을 컨텍스트로 쓴다
		Loading2._instance = Robolectric.buildActivity(Loading2.class).get();
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 5).putExtra("args_type", 0));
		shadowOf(Looper.getMainLooper()).idle();
		Fragment main = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		Fragment tab = main.getChildFragmentManager().findFragmentById(R.id.container);
		assertTrue(String.valueOf(tab), tab instanceof MocaManagePointFragment);
		ListView list = (ListView) tab.getView().findViewById(R.id.lv_point);
		for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) idle();
		for (int i = 0; i < 5; i++) idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("마트 포인트", ((BasicListAdapterBean) list.getAdapter().getItem(0)).getName());
	}

	/** 포인트가 있는 멤버십이 하나뿐이어도 내 포인트는 빈 화면 대신 그 포인트를 보인다 */
	@Test
	public void pointTabListsTheOnlyMembershipsPoints() throws Exception {
		Application app = app();
		api.addMembership(member(app, "01061617171"), "mart01", "5555666677778888");
		DataSyncManager.getInstance(app).isSynced = false;
		((GlobalApps) app).ReloadDataSync();
		for (int i = 0; i < 300 && !DeviceGlobalApps.synced(); i++) idle();
		Loading2._instance = Robolectric.buildActivity(Loading2.class).get();
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 5).putExtra("args_type", 0));
		shadowOf(Looper.getMainLooper()).idle();
		Fragment main = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		View tab = main.getChildFragmentManager().findFragmentById(R.id.container).getView();
		ListView list = (ListView) tab.findViewById(R.id.lv_point);
		for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() < 1); i++) idle();
		assertTrue(list.isShown() && !tab.findViewById(R.id.empty_layout).isShown());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("마트 포인트", ((BasicListAdapterBean) list.getAdapter().getItem(0)).getName());
	}

	/** 멤버십 관리(6)의 첫 줄은 기프티쇼 목록(38)을 열고, 목록은 서버에 등록한 내 상품권을 보인다 */
	@Test
	public void manageMembershipOpensTheGiftList() throws Exception {
		Application app = app();
		ApiServer.User user = member(app, "01080809090");
		java.net.HttpURLConnection add = (java.net.HttpURLConnection) new java.net.URL(api.getBaseUrl() + "/wallets/mgift_add.php").openConnection();
		add.setDoOutput(true);
		add.getOutputStream().write(("cust_id=" + user.custId + "&gift_id=g1").getBytes("UTF-8"));
		add.getInputStream().close();
		MocaActivity a = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 6));
		a.findViewById(R.id.moca_manage_membership_point_history).performClick();
		Intent gifts = shadowOf(a).getNextStartedActivity();
		assertEquals(38, gifts.getIntExtra("FLAG", -1));
		// 줄의 이름과 여는 화면의 제목은 그 화면이 보이는 것이다
		assertEquals("기프티쇼 관리", gifts.getStringExtra("TITLE"));
		assertTrue(MainMembershipTest.texts(a.findViewById(R.id.moca_manage_membership_point_history)).contains("기프티쇼 관리"));
		ListView list = (ListView) open(gifts).findViewById(R.id.listview_giftshop);
		for (int i = 0; i < 300 && list.getAdapter() == null; i++) idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("모바일 상품권 1만원", ((BasicListAdapterBean) list.getAdapter().getItem(0)).getSubTitle());
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
