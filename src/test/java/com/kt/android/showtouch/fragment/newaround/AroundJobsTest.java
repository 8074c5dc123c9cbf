package com.kt.android.showtouch.fragment.newaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.GridView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowScanResult;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.fragment.dialog.ClipStampAgreephoneDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBeacon;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.dialog.PhoneCallDialog;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.beacon.service.ServiceConstants;
import com.kt.nfc.mgr.NfcJobsTest;
import com.mobeta.android.dslv.DragSortListView;

import com.sun.net.httpserver.HttpServer;

import standin.ApiServer;
import standin.KailosServer;

/** 주변 탭에서 여는 일들: 내 클립 편집(FLAG 74), 핫클립 창, 지점 상세의 정보·메뉴·이벤트 탭 */
@RunWith(RobolectricTestRunner.class)
public class AroundJobsTest extends WithApiServer {
	/** 가입한 회원이 단골 매장을 두고 합정·서교 사이에서 앱을 열어 주변 탭을 누른다 */
	static Loading2 openAroundTab(ApiServer.User user, String... myShops) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 앞선 테스트가 남긴 위치 요청 표시를 버린다 (기기에선 프로세스마다 새로)
		GpsInfo.isRequest = false;
		AroundFragment.resetInstance();
		AroundMyCLiPEditFragment.resetInstance();
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");
		// 주변 화면의 클립 단추가 부르는 단골 등록
		for (String shop : myShops) {
			InputStream in = new URL(api.getBaseUrl() + "/nw_moca/myclip/myshop/mgr/" + user.custId + "/" + shop + "/Y").openStream();
			in.close();
		}
		ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Loading2 main = Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		for (int i = 0; i < 10; i++) idle();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5520);
		here.setLongitude(126.9170);
		here.setTime(System.currentTimeMillis());
		location.simulateLocation(here);
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("DATA_SYNC"));
		for (int i = 0; i < 300 && GlobalApps.sync_bean == null; i++) idle();
		// 동기화 뒤 메인 화면의 요청들과 받은 위치로 다시 읽은 주변 목록의 답
		settle();
		main.findViewById(2131493997).performClick();
		// 탭은 누른 0.5초 뒤에 목록을 다시 읽고, 그 답의 0.1초 뒤에 페이지들이 목록을 놓으며 매장마다 혜택을 묻는다
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		settle();
		idle();
		settle();
		return main;
	}

	@Test
	public void myClipEditSavesTheMovedOrder() throws Exception {
		ApiServer.User user = api.join("01055556666");
		Loading2 main = openAroundTab(user, "s01", "s02");
		// 주변 탭의 편집 단추
		AroundFragment.getInstance().getView().findViewById(2131494720).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(74, intent.getIntExtra("FLAG", 0));
		MocaActivity activity = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		settle();
		AroundMyCLiPEditFragment edit = (AroundMyCLiPEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertEquals(2, AroundMyCLiPEditFragment.getShopList(edit).size());

		java.lang.reflect.Field drop = AroundMyCLiPEditFragment.class.getDeclaredField("onDrop");
		drop.setAccessible(true);
		((DragSortListView.DropListener) drop.get(edit)).drop(0, 1);
		assertEquals("s01", ((MyShopInfo) AroundMyCLiPEditFragment.getShopList(edit).get(1)).shop_id);
		activity.findViewById(R.id.btn_around_my_clip_save).performClick();
		settle();
		assertEquals("s02", user.shops.get(0).get("shop_id"));
		assertEquals("s01", user.shops.get(1).get("shop_id"));
	}

	@Test
	public void hotClipPopupKeepsTheClip() throws Exception {
		ApiServer.User user = api.join("01066667777");
		openAroundTab(user);
		AroundFragment around = AroundFragment.getInstance();
		around.LoadClip();
		settle();
		MocaPopupHotClip popup = null;
		for (Fragment f : around.getChildFragmentManager().getFragments()) {
			if (f instanceof MocaPopupHotClip) popup = (MocaPopupHotClip) f;
		}
		assertEquals(1, popup.clipBean.clip_list.size());
		popup.myClipToggle.performClick();
		settle();
		assertEquals(Integer.valueOf(1), user.clips.get(0));
		assertTrue(popup.getIsMy(1));
	}

	@Test
	public void myShopTapShowsItsBenefitPopup() throws Exception {
		ApiServer.User user = api.join("01088889999");
		api.addMembership(user, "cafe01", "9012345678");
		openAroundTab(user, "s03");
		// 주변 탭 위의 단골 매장 줄에서 매장을 누른다
		android.view.ViewGroup shops = (android.view.ViewGroup) AroundFragment.getInstance().getView().findViewById(2131494723);
		shops.getChildAt(0).performClick();
		settle();
		MocaPopupMyBenefitDialog popup = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof MocaPopupMyBenefitDialog) popup = (MocaPopupMyBenefitDialog) d;
		}
		assertTrue(popup.isShowing());
		assertEquals("합정점", popup.branch.branch_name);
		assertEquals("Y", popup.benefitInfo.myshop_yn);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void branchDetailTabsShowInfoMenuAndEvents() throws Exception {
		ApiServer.User user = api.join("01077778888");
		Loading2 main = openAroundTab(user);
		BaseAroundFragment page = null;
		for (Fragment f : AroundFragment.getInstance().getChildFragmentManager().getFragments()) {
			if (f instanceof AroundAllFragment) page = (BaseAroundFragment) f;
		}
		// 업종 페이지는 그 업종의 매장만: 음료(DR)에는 카페인 합정점, 생활(LF)에는 마트인 서교점
		for (int p = 3; p <= 5; p += 2) {
			AroundFragment.getInstance().viewPager.setCurrentItem(p, false);
			idle();
		}
		for (Fragment f : AroundFragment.getInstance().getChildFragmentManager().getFragments()) {
			if (f instanceof AroundDrinkFragment || f instanceof AroundLifeFragment) {
				BaseAroundFragment kind = (BaseAroundFragment) f;
				assertEquals(1, kind.adapter.getCount());
				assertEquals(f instanceof AroundDrinkFragment ? "s03" : "s02", ((AroundListData) kind.adapter.getItem(0)).branch.shop_id);
			}
		}
		// 전체 페이지로 돌아와 가장 가까운 합정점의 줄을 손가락으로 누른다 (줄의 바로사용·클립 단추가 줄의 누름을 가져가지 않는다)
		AroundFragment.getInstance().viewPager.setCurrentItem(0, false);
		idle();
		touch(main, page.listView.getChildAt(0));
		MocaActivity shop = Robolectric.buildActivity(MocaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		settle();
		AroundDetailActivity branch = (AroundDetailActivity) shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);

		// 혜택 탭(처음 열린 탭): 혜택 목록이 탭의 남은 높이에서 보이고, 카드 혜택 줄을 손가락으로 누르면 펼쳐진 카드의 등록 단추가 등록을 묻는다
		ExpandableListView benefits = ((AroundDetailTab1Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME)).benefitListView;
		assertTrue(benefits.isShown() && benefits.getHeight() > 0 && benefits.getChildCount() > 1);
		touch(shop, benefits.getChildAt(0));
		View card = benefits.getChildAt(1);
		assertEquals("BC 카페 플러스", ((TextView) card.findViewById(R.id.tab1_child_name)).getText().toString());
		touch(shop, card.findViewById(R.id.btn_regist_or_use));
		assertEquals("BC 카페 플러스를 등록 하시겠습니까?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message)).getText().toString());
		// 등록하면 다시 읽은 탭의 할인 줄이 그 카드를 보이고, 그 청구할인 20% 가 혜택 합계가 된다
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		DeviceGlobalApps.idleUntil(() -> user.creditCards.contains("CC01"));
		settle();
		AroundDetailTab1Fragment tab1 = (AroundDetailTab1Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME);
		View group = tab1.benefitListView.getExpandableListAdapter().getGroupView(0, false, null, tab1.benefitListView);
		assertEquals("BC 카페 플러스", ((TextView) group.findViewById(R.id.tab1_group_name)).getText().toString());
		assertEquals(20.0, tab1.calculate_benefit(), 0.01);

		shop.findViewById(R.id.TAB2_BUTTON).performClick();
		for (int i = 0; i < 10; i++) idle();
		shop.findViewById(R.id.phoneButton).performClick();
		PhoneCallDialog call = (PhoneCallDialog) ShadowDialog.getLatestDialog();
		assertEquals("1588-0003", ((TextView) call.findViewById(R.id.second_phone_number_text)).getText().toString());
		// 번호 줄은 보이는 높이가 있고, 누르면 그 번호로 전화 걸기 화면이 열린다
		idle();
		View number = call.findViewById(R.id.second_number_layout);
		assertTrue(number.isShown() && number.getHeight() > 0);
		number.performClick();
		idle();
		assertEquals("tel:1588-0003", shadowOf(shop).getNextStartedActivity().getDataString());

		// 지도 보기: 지점의 자리(poi "POINT(x y)")가 지도 좌표(UTM-K)로 넘어간다
		shop.findViewById(R.id.mapButton).performClick();
		Intent map = shadowOf(shop).getNextStartedActivity();
		assertEquals(102, map.getIntExtra("FLAG", 0));
		assertEquals(948229, Double.parseDouble(map.getStringExtra("LAT")), 10);
		assertEquals(1950202, Double.parseDouble(map.getStringExtra("LON")), 10);

		shop.findViewById(R.id.TAB3_BUTTON).performClick();
		for (int i = 0; i < 10; i++) idle();
		AroundDetailTab3Fragment menu = (AroundDetailTab3Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME);
		assertEquals(1, menu.adapter.getGroupCount());
		assertEquals(2, menu.adapter.getChildrenCount(0));

		shop.findViewById(R.id.TAB4_BUTTON).performClick();
		for (int i = 0; i < 10; i++) idle();
		AroundDetailTab4Fragment events = (AroundDetailTab4Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME);
		assertEquals(1, events.listView.getAdapter().getCount());
	}

	/** 정보·메뉴·이벤트 탭을 보던 지점 상세를 시스템이 다시 만들어도(회전, 프로세스 복원) 앱이 멈추지 않고 그 지점을 다시 보인다 */
	@Test
	public void branchDetailTabsSurviveTheScreenBeingRebuilt() throws Exception {
		MocaActivity shop = openNearestShop(openAroundTab(api.join("01066667777")));
		for (int tab : new int[] { R.id.TAB2_BUTTON, R.id.TAB3_BUTTON, R.id.TAB4_BUTTON }) {
			shop.findViewById(tab).performClick();
			for (int i = 0; i < 10; i++) idle();
			shop = Robolectric.buildActivity(MocaActivity.class, shop.getIntent()).setup(DeviceGlobalApps.savedState(shop)).get();
			settle();
			assertEquals("합정점", ((TextView) shop.findViewById(R.id.SHOP_TITLE)).getText().toString());
		}
	}

	/** 지점 상세의 이벤트 탭: 주소에 빈칸이 든 이벤트를 눌러도 앱이 멈추지 않고, 아무 화면도 열지 않는다 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void eventWithASpaceInItsLinkOpensNothing() throws Exception {
		api.cardEvent("BC", "BC카드", "카페 스탬프 여름 할인", "20160101", "20991231", "카페 스탬프");
		java.util.Map<String, Object> summer = api.cardEvents.get(api.cardEvents.size() - 1);
		summer.put("EVENT_LINK_URL", "/event/summer sale");
		try {
			MocaActivity shop = openNearestShop(openAroundTab(api.join("01099990000")));
			AroundDetailActivity branch = (AroundDetailActivity) shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
			shop.findViewById(R.id.TAB4_BUTTON).performClick();
			for (int i = 0; i < 10; i++) idle();
			AroundDetailTab4Fragment events = (AroundDetailTab4Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME);
			assertEquals(2, events.listView.getAdapter().getCount());
			while (shadowOf(shop).getNextStartedActivity() != null) {
			}
			touch(shop, events.listView.getChildAt(1));
			assertEquals(null, shadowOf(shop).getNextStartedActivity());
		} finally {
			api.cardEvents.remove(summer);
		}
	}

	/** 회원이 없는 멤버십의 쿠폰(합정점의 아메리카노 1+1)의 발급 받기: 멤버십부터 묻고, 취소하면 로딩 창 없이 상세가 다시 손가락을 받는다 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void couponOfAMembershipNotHeldAsksForItAndCancelLeavesTheDetailUsable() throws Exception {
		Loading2 main = openAroundTab(api.join("01022223333"));
		MocaActivity shop = openNearestShop(main);
		AroundDetailActivity branch = (AroundDetailActivity) shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		ExpandableListView benefits = ((AroundDetailTab1Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME)).benefitListView;
		touch(shop, benefits.getChildAt(3));
		touch(shop, benefits.getChildAt(4).findViewById(R.id.btn_regist_or_use));
		android.app.Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("카페 스탬프 멤버십이 있어야 받을 수 있는 쿠폰입니다.\n멤버십 화면으로 이동하시겠습니까?", ((TextView) confirm.findViewById(R.id.moca_dialog_message)).getText().toString());
		confirm.findViewById(R.id.moca_dialog_btn_cancel).performClick();
		idle();
		assertFalse(com.kt.android.showtouch.util.DialogUtil.isDialogShowing());
		touch(shop, benefits.getChildAt(0));
		assertTrue(benefits.isGroupExpanded(0));
	}

	/** 서교점: 회원이 등록한 신한 마트 카드(3%)가 목록에서 먼저인 KB 마트 카드(5%)를 앞서 할인 줄과 내 혜택이 되고, 주변 목록과 상세의 최대는 매장에서 가장 좋은 카드와 적립으로 */
	@Test
	public void memberCardLeadsTheBranchBenefitsUnderTheShopsMaximum() throws Exception {
		ApiServer.User user = api.join("01044445555");
		user.creditCards.add("CC03");
		api.addMembership(user, "mart01", "9012345678");
		Loading2 main = openAroundTab(user);
		AroundFragment.getInstance().viewPager.setCurrentItem(5, false);
		idle();
		BaseAroundFragment life = null;
		for (Fragment f : AroundFragment.getInstance().getChildFragmentManager().getFragments()) {
			if (f instanceof AroundLifeFragment) life = (BaseAroundFragment) f;
		}
		View row = life.adapter.getView(0, null, new android.widget.FrameLayout(main));
		assertEquals("서교점", ((AroundListData) life.adapter.getItem(0)).mJijum);
		assertEquals("최대 5.9%", ((TextView) row.findViewById(R.id.around_item_benefit)).getText().toString());
		life.onItemClickList(0);
		MocaActivity shop = Robolectric.buildActivity(MocaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		settle();
		AroundDetailActivity branch = (AroundDetailActivity) shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		AroundDetailTab1Fragment tab1 = (AroundDetailTab1Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME);
		View group = tab1.benefitListView.getExpandableListAdapter().getGroupView(0, false, null, tab1.benefitListView);
		assertEquals("신한 마트 카드", ((TextView) group.findViewById(R.id.tab1_group_name)).getText().toString());
		// 내 혜택: 할인 3% 뒤 남은 97%에 적립 1%; 최대: KB 5% 와 적립 1% (카드 칸 5.0%)
		assertEquals("3.9%", tab1.totalBenefitText.getText().toString());
		assertEquals("5.0%", tab1.cardDiscountText.getText().toString());
		assertEquals("5.9%", tab1.maxBenefitText.getText().toString());
	}

	/** 클립 스탬프 매장(여기선 합정점)의 상세: 스탬프 묶음의 발급받기가 전화번호 제공 동의를 물은 뒤 회원의 스탬프를 내고, 다시 읽은 상세가 그 수를 보인다 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void clipStampIssuedFromTheBranchDetail() throws Exception {
		ApiServer.User user = api.join("01011112222");
		api.stampKinds.put("s03", "CS");
		try {
			Loading2 main = openAroundTab(user);
			MocaActivity shop = openNearestShop(main);
			AroundDetailActivity branch = (AroundDetailActivity) shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
			ExpandableListView benefits = ((AroundDetailTab1Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME)).benefitListView;
			// 맨 아래 스탬프 묶음을 펼치면 클립 스탬프 발급받기 줄
			int stamp = benefits.getExpandableListAdapter().getGroupCount() - 1;
			touch(shop, benefits.getChildAt(benefits.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(stamp)) - benefits.getFirstVisiblePosition()));
			View row = benefits.getChildAt(benefits.getFlatListPosition(ExpandableListView.getPackedPositionForChild(stamp, 0)) - benefits.getFirstVisiblePosition());
			assertEquals("클립 스탬프 발급받기", ((TextView) row.findViewById(R.id.tab1_child_discount)).getText() + " " + ((TextView) row.findViewById(R.id.btn_regist_or_use)).getText());
			row.findViewById(R.id.btn_regist_or_use).performClick();
			DeviceGlobalApps.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ClipStampAgreephoneDialog);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
			DeviceGlobalApps.idleUntil(() -> user.stampPhoneAgree);
			settle();
			AroundDetailTab1Fragment tab1 = (AroundDetailTab1Fragment) branch.getChildFragmentManager().findFragmentById(R.id.TAB_FRAME);
			View held = tab1.benefitListView.getExpandableListAdapter().getChildView(stamp, 0, true, null, tab1.benefitListView);
			assertEquals("클립 스탬프 0 개", ((TextView) held.findViewById(R.id.tab1_child_name)).getText() + " " + ((TextView) held.findViewById(R.id.tab1_child_discount)).getText());
			assertEquals("s03", user.stamps.get(0).get("shop_id"));
		} finally {
			api.stampKinds.put("s03", "DP");
		}
	}

	@Test
	public void beaconPopupAsksConsentThenShowsShopEvents() throws Exception {
		Loading2 main = openAroundTab(api.join("01044445555"));
		Application app = RuntimeEnvironment.getApplication();
		// 주변 탭 위의 위치 단추: 처음엔 비콘 동의 창이 뜨고, 동의하면 그 선택을 남기고 비콘과 함께 위치를 잡는다
		main.findViewById(R.id.top_button_hot).performClick();
		// 실내 지도 건물이 있으면 먼저 GPS 위치로 그 건물 영역인지 보고, 밖(합정·서교 사이)이면 보통의 위치 찾기로 온다
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5520);
		here.setLongitude(126.9170);
		here.setTime(System.currentTimeMillis());
		for (int i = 0; i < 5; i++) idle();
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
		for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof MocaPopupBeacon); i++) idle();
		MocaPopupBeacon popup = (MocaPopupBeacon) ShadowDialog.getLatestDialog();
		assertEquals(android.view.View.VISIBLE, popup.mAgreeLayout.getVisibility());
		popup.mBeaconAgree.performClick();
		idle();
		assertFalse(popup.isShowing());
		assertTrue(main.prefs.getPrefBool("BEACON_IS_AGREE", false));
		assertTrue(main.prefs.getPrefBool("BEACON_IS_POPUP", false));

		// 그 사이 비콘 SDK 가 알린 매장 이벤트: 이벤트 창이 뜨고, 누르면 이벤트 쪽(FLAG 2001)이 열린다
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		String etc = "[\\\"type\\\":\\\"event_popup\\\",\\\"info\\\":[\\\"shop_id\\\":\\\"s01\\\",\\\"shop_name\\\":\\\"카페 스탬프\\\"]]";
		String info = "{\"push_contents\":{\"contents_info\":{\"contents\":\"http://clip.example/event?shop_id=s01\"},\"notification_info\":{\"content_title\":\"1+1\",\"etc\":\"" + etc + "\"}}}";
		app.sendBroadcast(new Intent(ServiceConstants.ACTION_EVENT_RESPONSE(app)).putExtra("eventinfo", info));
		idle();
		MocaPopupBeacon event = (MocaPopupBeacon) ShadowDialog.getLatestDialog();
		assertEquals("1+1", event.mEventTitle.getText().toString());
		// 이벤트 창엔 동의 단추가 없고, 이벤트 쪽으로 가는 줄이 보이는 높이로 있다
		assertFalse(event.mBeaconAgree.isShown());
		assertTrue(event.mMoveDetail.isShown() && event.mMoveDetail.getHeight() > 0);
		event.mMoveDetail.performClick();
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(2001, page.getIntExtra("FLAG", 0));
		assertEquals("http://clip.example/event", page.getStringExtra("URL"));
		assertEquals("shop_id=s01", page.getStringExtra("PARAM"));
	}

	/** 위치 단추로 잡은 새 위치(합정역 쪽)로 주변 매장 목록을 다시 읽는다 */
	@Test
	public void locationButtonListsTheShopsAroundTheNewFix() throws Exception {
		Loading2 main = openAroundTab(api.join("01044446666"));
		Application app = RuntimeEnvironment.getApplication();
		ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
		main.findViewById(R.id.top_button_hot).performClick();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5520);
		here.setLongitude(126.9170);
		here.setTime(System.currentTimeMillis());
		for (int i = 0; i < 5; i++) idle();
		location.simulateLocation(here);
		for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof MocaPopupBeacon); i++) idle();
		((MocaPopupBeacon) ShadowDialog.getLatestDialog()).mBeaconAgree.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Location moved = new Location(LocationManager.GPS_PROVIDER);
		moved.setLatitude(37.5611);
		moved.setLongitude(126.9211);
		moved.setTime(System.currentTimeMillis());
		location.simulateLocation(moved);
		idle();
		settle();
		assertTrue(api.log.toString(), api.log.toString().contains("/latitude/37.5611/longitude/126.9211/"));
	}

	/**
	 * 실내 지도 건물(동기화의 kailos_list): 메뉴에 그 건물이 있고, 건물 영역에서 위치 단추를 누르면 그 층에서 들리는 Wi-Fi 로 찾은 층의
	 * 매장만 주변 목록에 나온다
	 */
	@Test
	public void indoorPositionListsTheFloorsShops() throws Exception {
		HttpServer kailos = KailosServer.start(0);
		System.setProperty("kt.kailos.host", "http://127.0.0.1:" + kailos.getAddress().getPort());
		try {
			Loading2 main = openAroundTab(api.join("01033334444"));
			main.findViewById(2131493608).performClick();
			GridView buildings = (GridView) main.findViewById(R.id.spl_main_grid);
			assertEquals("서울역사", ((ClipKailosListBean) buildings.getAdapter().getView(0, null, buildings).getTag()).getBuildingName());
			main.findViewById(2131493608).performClick();
			// 2층에서 들리는 두 AP
			shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(java.util.Arrays.asList(
					ShadowScanResult.newInstance("ap3", "00:11:22:33:44:03", "", -44, 2412), ShadowScanResult.newInstance("ap4", "00:11:22:33:44:04", "", -57, 2437)));
			assertEquals("s06 ", indoorShops(main));
			// 그 층의 매장을 열면 제목에 층이 붙는다
			for (int i = 0; i < 10; i++) idle();
			MocaActivity shop = openNearestShop(main);
			assertEquals("서울역 2층점 2층", ((TextView) shop.findViewById(R.id.SHOP_TITLE)).getText().toString());
		} finally {
			System.clearProperty("kt.kailos.host");
			kailos.stop(0);
		}
	}

	/** 서울역사 안(GPS)에서 누른 위치 단추로 주변 목록에 온 매장들 */
	private static String indoorShops(Loading2 main) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5549);
		here.setLongitude(126.9709);
		here.setTime(System.currentTimeMillis());
		// 기기는 건물 안의 GPS 위치를 이미 받았고 (앞선 위치 요청과 그 3초 뒤의 새로 고침이 끝난다), 그 뒤 위치 단추를 누른다
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
		for (int i = 0; i < 35; i++) idle();
		AroundFragment.getInstance().aroundMainBean.branch_list.clear();
		main.findViewById(R.id.top_button_hot).performClick();
		for (int i = 0; i < 5; i++) idle();
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
		for (int i = 0; i < 5; i++) idle();
		// 스캔이 끝났다는 시스템 방송
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		String ids = "";
		for (int i = 0; i < 200 && ids.isEmpty(); i++) {
			idle();
			for (Branch_list b : AroundFragment.getInstance().aroundMainBean.branch_list) ids += b.shop_id + " ";
		}
		return ids;
	}

	/** 전체 페이지의 첫 줄(가장 가까운 매장)을 손가락으로 눌러 그 지점 상세(FLAG 100)를 연다 */
	private static MocaActivity openNearestShop(Loading2 main) throws InterruptedException {
		BaseAroundFragment page = null;
		for (Fragment f : AroundFragment.getInstance().getChildFragmentManager().getFragments()) {
			if (f instanceof AroundAllFragment) page = (BaseAroundFragment) f;
		}
		touch(main, page.listView.getChildAt(0));
		MocaActivity shop = Robolectric.buildActivity(MocaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		settle();
		return shop;
	}

	/** 손가락처럼 그 뷰의 가운데를 창에서 눌렀다 뗀다 */
	private static void touch(android.app.Activity a, View v) throws InterruptedException {
		NfcJobsTest.touch(a, v);
		// 누름은 눌린 모습이 잠시 보인 뒤에 클릭이 되고, 그 뒤의 그림에서 목록이 다시 놓인다
		for (int i = 0; i < 3; i++) idle();
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
