package com.kt.android.showtouch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.membership.MembershipEditTest;
import com.kt.android.showtouch.fragment.widget.adapter.MyShopDbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.widget.NewWidgetProvider_5x2;
import com.kt.android.showtouch.widget.NewWidgetProviderTest;
import com.rcm.android.util.AES256Cipher;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewWidgetProviderTest.Host.class)
public class WidgetShopOrderTest extends WithApiServer.EachTest {

	static Map<String, Object> shop(String id, String name) {
		Map<String, Object> s = new HashMap<String, Object>();
		s.put("shop_id", id);
		s.put("shop_nm", name);
		s.put("rcmd_yn", "N");
		s.put("clip_yn", "Y");
		s.put("image_host", "");
		s.put("image_url", "/img/shop_" + id + ".png");
		return s;
	}

	/** 위젯 설정에서 단골 매장 순서를 바꿔 완료하면 서버와 이 기기(위젯이 읽는 표)에 그 순서가 남고, 놓인 위젯이 그 순서로 보인다 */
	@Test
	public void shopOrderIsSaved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		user.shops.add(shop("s1", "강남점"));
		user.shops.add(shop("s2", "역삼점"));
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int widget = widgets.createWidget(NewWidgetProvider_5x2.class, R.layout.fragment_main_widget_membership_5x2);

		// 위젯의 설정 버튼이 여는 것과 같은 인텐트
		Intent open = new Intent(app, MocaWidgetConfigActivity.class).setDataAndType(Uri.parse("4X1"), "WIDGET");
		MocaWidgetConfigActivity config = Robolectric.buildActivity(MocaWidgetConfigActivity.class, open).setup().get();
		config.findViewById(R.id.tog_myshop).performClick();
		waitFor(config, 1);
		dragHandle(config, R.id.myshop_list_widget, 1, 0);
		config.findViewById(R.id.button_positive).performClick();
		waitFor(config, 2);

		assertEquals("s2", user.shops.get(0).get("shop_id"));
		MyShopDbAdapter db = new MyShopDbAdapter(app);
		db.open();
		String order = "";
		for (MyShopListBean b : db.getMyShopList()) order += b.shop_id + b.odr + " ";
		db.close();
		assertEquals("s21 s12 ", order);

		// 저장 뒤 위젯의 첫 가게 아이콘은 맨 앞으로 옮긴 가게를 연다
		shadowOf(Looper.getMainLooper()).idle();
		widgets.getViewFor(widget).findViewById(R.id.new_widget_image_shop_1_5x2).performClick();
		assertEquals("s2", shadowOf(app).getNextStartedActivity().getStringExtra("ID"));
	}

	/** 이름이 없는 단골 매장도 목록에 들어오고, 이름 줄만 비어 있다 (Mend MocaWidgetShopAdapter.java) */
	@Test
	public void shopWithoutNameIsListed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		user.shops.add(shop("s1", "강남점"));
		user.shops.add(shop("s2", null));
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		MocaWidgetConfigActivity config = Robolectric.buildActivity(MocaWidgetConfigActivity.class,
				new Intent(app, MocaWidgetConfigActivity.class).putExtra("KILL", false).putExtra("STARTPOINT", 1)).setup().get();
		config.findViewById(R.id.tog_myshop).performClick();
		waitFor(config, 1);
		ListView list = (ListView) config.findViewById(R.id.myshop_list_widget);
		DeviceGlobalApps.idleUntil(() -> list.getChildCount() == 2);
		assertEquals("강남점", ((TextView) list.getChildAt(0).findViewById(R.id.widget_title_text_view)).getText().toString());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.widget_title_text_view).getVisibility());
	}

	/** 내 카드 탭: 두 카드를 위젯에 넣고 둘째의 손잡이를 맨 앞으로 끌면 완료가 켜지고, 셋째를 넣어도 끈 순서가 남으며, 완료하면 위젯이 그 순서로 카드를 읽는다 */
	@Test
	public void cardOrderIsDraggedAndSaved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		DeviceGlobalApps.syncedMember(api, "cafe01", "9100200310", "mart01", "9100200311", "oil01", "9100200312");
		MocaWidgetConfigActivity config = Robolectric.buildActivity(MocaWidgetConfigActivity.class,
				new Intent(app, MocaWidgetConfigActivity.class).setDataAndType(Uri.parse("5X2"), "WIDGET")).setup().get();
		ListView list = (ListView) config.findViewById(R.id.mycard_list_widget);
		DeviceGlobalApps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		for (int i = 0; i < 2; i++) {
			layout(config);
			list.getChildAt(i).findViewById(R.id.widget_list_item_button).performClick();
		}
		String order = "";
		for (int i : new int[] {1, 0, 2}) order += ((BasicListAdapterBean) config.mycardBeanList.get(i)).getId() + " ";
		dragHandle(config, R.id.mycard_list_widget, 1, 0);
		assertTrue(config.findViewById(R.id.button_positive).isEnabled());
		layout(config);
		list.getChildAt(2).findViewById(R.id.widget_list_item_button).performClick();
		layout(config);
		config.findViewById(R.id.button_positive).performClick();
		waitFor(config, 2);
		assertEquals(order, String.join(" ", BookmarkManager.getInstance(app).getBookmarkMembIdList()) + " ");
	}

	private static void layout(android.app.Activity a) {
		shadowOf(Looper.getMainLooper()).idle();
		a.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		a.getWindow().getDecorView().layout(0, 0, 720, 1280);
	}

	/** 손가락으로 목록 줄 from 의 손잡이(drag_widget_img)를 눌러 줄 to 자리까지 끌고 놓는다 */
	private static void dragHandle(android.app.Activity a, int listId, int from, int to) {
		layout(a);
		MembershipEditTest.dragRow(a, (ListView) a.findViewById(listId), R.id.drag_widget_img, from, to);
	}

	/** 카드가 없는 회원의 위젯 설정 카드 탭: 멤버십 추가와 BC Pay 등록 링크가 보이고, BC Pay 등록은 모바일 카드 추가(F72)를 연다 */
	@Test
	public void cardTabWithoutCardsLinksToCardAdd() throws Exception {
		MocaWidgetConfigActivity config = openAsNewMember();
		View link = config.findViewById(R.id.btn_chk_mobile_pay);
		DeviceGlobalApps.idleUntil(() -> link.isShown() && link.getHeight() > 0);
		assertTrue(link.getHeight() > 0 && config.findViewById(R.id.btn_chk_membership).isShown());
		link.performClick();
		assertEquals(72, shadowOf(config).getNextStartedActivity().getIntExtra("FLAG", 0));
	}

	/** 위젯 색상 탭: 고른 색 칸에만 표시가 붙고, 액션바의 닫기는 바꾼 것이 있어 먼저 묻고, 완료하면 위젯이 읽는 색으로 남는다 */
	@Test
	public void colourTabSavesTheChosenColour() throws Exception {
		MocaWidgetConfigActivity config = openAsNewMember();
		config.findViewById(R.id.tog_widget).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(config.findViewById(R.id.button_color6).isShown());
		config.findViewById(R.id.button_color6).performClick();
		View check = config.findViewById(R.id.imageView_check_color6);
		DeviceGlobalApps.idleUntil(() -> check.getHeight() > 0);
		assertTrue(check.isShown() && check.getHeight() > 0 && !config.findViewById(R.id.imageView_check_color1).isShown());
		config.getSupportActionBar().getCustomView().findViewById(R.id.button_moca_actionbar_left).performClick();
		TextView asked = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message);
		assertEquals(config.getString(R.string.msg_edit_changing_confirm), asked.getText().toString());
		config.findViewById(R.id.button_positive).performClick();
		waitFor(config, 2);
		assertEquals("#c14c53", config.getSharedPreferences("TestShared.xml", 0).getString("COLOR", ""));
	}

	/** 막 가입한 회원(카드도 매장도 없다)이 메뉴에서 연 위젯 설정 */
	private MocaWidgetConfigActivity openAsNewMember() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(api.join("01012345678").custId);
		return Robolectric.buildActivity(MocaWidgetConfigActivity.class,
				new Intent(app, MocaWidgetConfigActivity.class).putExtra("KILL", false).putExtra("STARTPOINT", 1)).setup().get();
	}

	/** 서버 응답을 기다린다: 1 = 매장 목록이 화면에, 2 = 저장 후 화면이 닫힘 */
	private static void waitFor(MocaWidgetConfigActivity config, int step) throws InterruptedException {
		DeviceGlobalApps.idleUntil(() -> step == 1 ? config.myshop_list_adapter.getItemList().size() == 2 : config.isFinishing());
	}
}
